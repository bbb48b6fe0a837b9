/*
 * Gson model of one notification's uuid and status. It has no accessors, so Gson sets the values
 * reflectively, and they are seen only through equals, hashCode and toString.
 */
package pl.gov.cyvoria.p1.sap.generated.mt;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Status jednego powiadomienia: jego uuid i stan wysyłki.
 */
public class StatusPowiadomienia {
    public static final String SERIALIZED_NAME_UUID = "uuid";
    @SerializedName(SERIALIZED_NAME_UUID)
    private String uuid;

    public static final String SERIALIZED_NAME_STATUS = "status";
    @SerializedName(SERIALIZED_NAME_STATUS)
    private String status;


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        StatusPowiadomienia statusPowiadomienia = (StatusPowiadomienia) o;
        // Two objects are equal when both strings match, with two nulls counting as a match
        // because Objects.equals treats them as equal.
        return Objects.equals(this.uuid, statusPowiadomienia.uuid) &&
            Objects.equals(this.status, statusPowiadomienia.status);
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts nulls, so an object that Gson left empty still hashes without
        // error.
        return Objects.hash(uuid, status);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class StatusPowiadomienia {\n");
        sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
        sb.append("    status: ").append(toIndentedString(status)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // Null fields print as null rather than failing.
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

}

/*
 * Sets up RabbitMQ messaging only when saa.spo.rabbitmq.wlaczony is true: a JSON message
 * converter, one direct exchange and two durable priority queues. One queue has a fixed name and
 * the other is a per-system reply queue named from the configured system identifier. Each queue is
 * bound to the exchange with its own name as the routing key, so a sender reaches a queue by
 * publishing to the exchange with that name.
 */
package pl.gov.cyvoria.p1.sap.konfiguracje;

import java.util.HashMap;
import java.util.Map;

import org.springframework.amqp.core.Binding;
import org.springframework.amqp.core.BindingBuilder;
import org.springframework.amqp.core.DirectExchange;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.connection.ConnectionFactory;
import org.springframework.amqp.rabbit.core.RabbitAdmin;
import org.springframework.amqp.support.converter.Jackson2JsonMessageConverter;
import org.springframework.amqp.support.converter.MessageConverter;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConditionalOnProperty(name = "saa.spo.rabbitmq.wlaczony", havingValue = "true")
public class RabbitKonfiguracja {

    /**
     * Required once this configuration is active; without it the context cannot resolve the
     * placeholder and startup fails.
     */
    @Value("${saa.spo.rabbitmq.identyfikatorSystemu}")
    private String identyfikatorSystemu;

    /**
     * RabbitMQ treats message priorities above this value as this value, and redeclaring an
     * existing queue with a different maximum is rejected by the broker.
     */
    private static final int MAKSYMALNY_PRIORYTET = 10;

    public static final String CENTRALA_POWIADOMIEN = "centralaPowiadomien";
    public static final String KOLEJKA_SPO = "kolejka.spo";
    public static final String KOLEJKA_ZWROTNA_PREFIX = "kolejka.spo.zwrotna.";

    @Bean
    public RabbitAdmin rabbitAdmin(ConnectionFactory connectionFactory) {
        return new RabbitAdmin(connectionFactory);
    }

    @Bean
    public MessageConverter messageConverter() {
        return new Jackson2JsonMessageConverter();
    }

    @Bean
    public Queue kolejkaSpo(RabbitAdmin rabbitAdmin) {
        return stworzKolejkePriorytetowa(rabbitAdmin, KOLEJKA_SPO);
    }

    @Bean
    public Queue kolejkaZwrotnaSpo(RabbitAdmin rabbitAdmin) {
        return stworzKolejkePriorytetowa(rabbitAdmin, nazwaKolejkiZwrotnejSpo());
    }

    @Bean
    public DirectExchange centralaPowiadomien() {
        return new DirectExchange(CENTRALA_POWIADOMIEN);
    }

    @Bean
    public Binding powiazanieKolejkiSpoCentrala(RabbitAdmin rabbitAdmin) {
        // Calling the bean method goes through the configuration proxy, so the binding gets the
        // container's singleton queue instead of building and declaring a second one.
        return BindingBuilder.bind(kolejkaSpo(rabbitAdmin))
                .to(centralaPowiadomien())
                .with(KOLEJKA_SPO);
    }

    @Bean
    public Binding powiazanieKolejkiZwrotnejSpoCentrala(RabbitAdmin rabbitAdmin) {
        return BindingBuilder.bind(kolejkaZwrotnaSpo(rabbitAdmin))
                .to(centralaPowiadomien())
                .with(nazwaKolejkiZwrotnejSpo());
    }

    private Queue stworzKolejkePriorytetowa(RabbitAdmin rabbitAdmin, String nazwaKolejki) {
        Map<String, Object> args = new HashMap<>();
        args.put("x-max-priority", MAKSYMALNY_PRIORYTET);
        // Durable, not exclusive and not auto-deleted, so the queue survives broker restarts and
        // outlives the connections that use it.
        Queue kolejka = new Queue(nazwaKolejki, true, false, false, args);
        // Declared on the broker right away while the bean is created, instead of waiting for the
        // admin's declaration on connection.
        rabbitAdmin.declareQueue(kolejka);
        return kolejka;
    }

    /**
     * For example, identifier abc gives kolejka.spo.zwrotna.abc, which is also the routing key
     * used in the reply binding.
     */
    private String nazwaKolejkiZwrotnejSpo() {
        return KOLEJKA_ZWROTNA_PREFIX + this.identyfikatorSystemu;
    }
}

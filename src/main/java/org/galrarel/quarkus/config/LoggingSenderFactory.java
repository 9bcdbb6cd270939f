package org.galrarel.quarkus.config;

import io.jaegertracing.Configuration;
import io.jaegertracing.internal.JaegerSpan;
import io.jaegertracing.spi.Sender;
import io.jaegertracing.spi.SenderFactory;
import org.jboss.logging.Logger;

/**
 * The Jaeger sender that {@code quarkus.jaeger.sender-factory=log} chooses: it logs each reported
 * span instead of sending it to an agent. (The tracer that Quarkus builds always reports through
 * a remote reporter, so {@code quarkus.jaeger.reporter-log-spans} alone logs nothing.)
 */
public class LoggingSenderFactory implements SenderFactory {

    private static final Logger LOG = Logger.getLogger(LoggingSenderFactory.class);

    @Override
    public Sender getSender(Configuration.SenderConfiguration configuration) {
        return new Sender() {
            @Override
            public int append(JaegerSpan span) {
                LOG.infof("Span reported: %s", span);
                return 1;
            }

            @Override
            public int flush() {
                return 0;
            }

            @Override
            public int close() {
                return 0;
            }
        };
    }

    @Override
    public String getType() {
        return "log";
    }
}

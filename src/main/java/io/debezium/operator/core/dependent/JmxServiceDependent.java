/*
 * A Service "<name>-jmx" on the JMX port, which is 1099 by default.
 */
package io.debezium.operator.core.dependent;

public class JmxServiceDependent extends ServerServiceDependent {

    public JmxServiceDependent() {
        super("jmx", runtime -> runtime.jmx.port);
    }
}

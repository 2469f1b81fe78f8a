/*
 * A Service "<name>-api" on the API port, which is 8080 by default.
 */
package io.debezium.operator.core.dependent;

public class ApiServiceDependent extends ServerServiceDependent {

    public ApiServiceDependent() {
        super("api", runtime -> runtime.api.port);
    }
}

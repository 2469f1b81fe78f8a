/*
 * The resource's status. The reconciler replaces its conditions by type.
 */
package io.debezium.operator.api.model.status;

import java.util.ArrayList;
import java.util.List;

public class DebeziumServerStatus {

    public List<Condition> conditions = new ArrayList<>();
}

/*
 * Plain settings read by the deployment, service, PVC and condition classes. None of them reach
 * application.properties.
 */
package io.debezium.operator.api.model.runtime;

/**
 * How the server runs: its service account, the ports it opens and its storage.
 */
public class Runtime {

    public String serviceAccount;
    public Api api = new Api();
    public Jmx jmx = new Jmx();
    public Storage storage = new Storage();

    public static class Api {
        public boolean enabled;
        /**
         * These defaults apply when the spec omits a port: 8080 for the API, 1099 for JMX and 9404
         * for the exporter.
         */
        public int port = 8080;
    }

    public static class Jmx {
        public boolean enabled;
        public int port = 1099;
        public Exporter exporter = new Exporter();
    }

    public static class Exporter {
        public boolean enabled;
        public int port = 9404;
    }

    public static class Storage {
        public boolean persistent;
        public String claimName;
        /**
         * A Kubernetes quantity string, used only for a claim that the operator creates.
         */
        public String size = "1Gi";
    }
}

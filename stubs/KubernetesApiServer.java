/*
 * Stand-in for the Kubernetes API server, which cannot be had on these machines. It starts the
 * fabric8 mock server in CRUD mode on 127.0.0.1 at the port given as the only argument, loads the
 * DebeziumServer CRD into it, prints its URL and runs until stopped. The mock server stores
 * resources and serves watches; no pods run, nothing binds volumes or readies Deployments, and
 * server-side apply is not supported.
 */

import io.fabric8.kubernetes.client.KubernetesClient;
import io.fabric8.kubernetes.client.server.mock.KubernetesCrudDispatcher;
import io.fabric8.kubernetes.client.server.mock.KubernetesMockServer;
import io.fabric8.mockwebserver.Context;

import java.io.FileInputStream;
import java.net.InetAddress;
import java.util.HashMap;

import okhttp3.mockwebserver.MockWebServer;

public class KubernetesApiServer {

    public static void main(String[] args) throws Exception {
        KubernetesMockServer server = new KubernetesMockServer(new Context(), new MockWebServer(), new HashMap<>(),
                new KubernetesCrudDispatcher(), false);
        server.init(InetAddress.getByName("127.0.0.1"), Integer.parseInt(args[0]));
        try (KubernetesClient client = server.createClient()) {
            client.load(new FileInputStream("src/main/kubernetes/debeziumservers.debezium.io-v1.yml")).create();
        }
        System.out.println(server.url("/"));
        Thread.currentThread().join();
    }
}

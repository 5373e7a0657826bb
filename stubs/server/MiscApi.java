package server;

import static server.ChainServer.num;
import static server.ChainServer.obj;
import static server.ChainServer.str;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The permission gate and the app's update files. publicPermit grants an operation to a user of a company that has
 * passed authentication (companyAuth 2) and refuses it to anyone else; each version's sourceUrl is served as a small
 * package file (a zip naming its version) the update download fetches. The version check itself is in
 * ChainServer.routeInformation().
 */
final class MiscApi {

    /** companyAuth of a company whose authentication passed. */
    private static final int AUTHENTICATED = 2;

    private MiscApi() {
    }

    static void route(ChainServer server) {
        server.routes.put("/uc/auth/publicPermit", request -> {
            JsonObject user = server.requireUser(request);
            if (request.intParam("type", 0) <= 0) {
                throw new ChainServer.Fail(0, "Unknown operation");
            }
            JsonObject company = server.find("companies", "id", str(user, "companyId"));
            return obj("publicPermit", company != null && num(company, "companyAuth") == AUTHENTICATED);
        });
        for (JsonObject version : server.all("versions")) {
            if (str(version, "sourceUrl").startsWith("/static/")) {
                server.uploads.put(str(version, "sourceUrl"), apk(version));
            }
        }
    }

    /** The package of a version: a zip with one entry naming it. */
    static byte[] apk(JsonObject version) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write((str(version, "packageName") + " " + str(version, "versionName") + " (" + num(version, "version") + ")")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }
}

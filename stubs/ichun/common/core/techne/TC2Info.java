// Stand-in for iChunUtil's TC2Info (ichun.common.core.techne). Plain: holds the Techne file's bytes.
package ichun.common.core.techne;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TC2Info {
    public final byte[] data;

    private TC2Info(byte[] data) {
        this.data = data;
    }

    /**
     * Keeps only the raw bytes, while iChunUtil parses the Techne model from them.
     */
    public static TC2Info readTechneFile(InputStream in) throws IOException {
        if (in == null)
            return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; )
            out.write(buf, 0, n);
        return new TC2Info(out.toByteArray());
    }
}

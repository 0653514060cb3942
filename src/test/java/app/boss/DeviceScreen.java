package app.boss;

import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the device's 800x480 screen and its OpenGL ES 2.0 (libGDX 1.11.0's headless
 * backend has neither): GL draws nothing, hands out object ids, and reports every shader as
 * compiled and every program as linked, which is all SpriteBatch and Texture ask of it.
 */
class DeviceScreen extends MockGraphics {
    private final AtomicInteger ids = new AtomicInteger();
    private final GL20 gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
            (proxy, method, args) -> {
                String name = method.getName();
                // A status of 1 reads as compiled or linked; every integer query answers 4096.
                if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                    ((IntBuffer) args[2]).put(0, 1);
                } else if (name.equals("glGetIntegerv")) {
                    ((IntBuffer) args[1]).put(0, 4096);
                }
                Class<?> type = method.getReturnType();
                if (type == int.class) {
                    // Ids start at 1 and never repeat, because 0 stands for no object in GL.
                    return name.startsWith("glGen") || name.startsWith("glCreate") ? ids.incrementAndGet() : 0;
                }
                if (type == boolean.class) {
                    return false;
                }
                // Info logs come back empty; any other object return is null.
                return type == String.class ? "" : null;
            });

    @Override
    public GL20 getGL20() {
        return gl;
    }

    @Override
    public int getWidth() {
        return 800;
    }

    @Override
    public int getHeight() {
        return 480;
    }
}

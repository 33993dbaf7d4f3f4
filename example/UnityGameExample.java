/*
 * Replays a file of game calls against a freshly set-up MzfProxyUnityActivity. Each non-blank line
 * is echoed, split into a method name and an optional string argument, and invoked by reflection.
 * The main looper is then drained, so any work the call posted runs before the next line is read.
 */
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.soltavio.mzfunityplugin.MzfProxyUnityActivity;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the Unity game's part, as the engine is not rebuilt: creates MzfProxyUnityActivity under
 * Robolectric and calls on it, by name, each method of a calls file (a line a call: the method
 * name, a space, its string argument; none for mzfLogin and mzfLogout), as the game's C# side does.
 * UnityPlayer prints every message the game receives.
 * Run: mvn -q test -Dtest=UnityGameExample [-Dcalls=FILE], FILE being example/calls.txt by default.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {

    @Test
    public void play() throws Exception {
        MzfProxyUnityActivity activity = Robolectric.buildActivity(MzfProxyUnityActivity.class).setup().get();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("> " + line);
            // Limit 2 keeps spaces inside the argument: the line mzfInit {"a": 1} gives the name
            // mzfInit and the whole text {"a": 1}.
            String[] call = line.split(" ", 2);
            if (call.length == 1) {
                // getMethod sees only public methods, so an unknown name or a wrong argument count
                // throws and ends the run.
                activity.getClass().getMethod(call[0]).invoke(activity);
            } else {
                activity.getClass().getMethod(call[0], String.class).invoke(activity, call[1]);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

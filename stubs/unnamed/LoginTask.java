package unnamed;

/**
 * Stand-in for the game client's relogin task: each step is recorded.
 */
public class LoginTask {
    public static void prepareExit() {
        Recorder.add("LoginTask.prepareExit");
    }

    public void init() {
        Recorder.add("LoginTask.init");
    }

    public void login() {
        Recorder.add("LoginTask.login");
    }
}

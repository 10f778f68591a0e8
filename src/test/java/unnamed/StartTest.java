package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Before;
import org.junit.Test;

/** The start: the trial check (J14) and one frame of the game loop. */
public class StartTest {
    @Before
    public void setUp() throws Exception {
        Emulator.reset();
    }

    @Test
    public void trialCheckEndsInItsDivisionByZeroWhenTheConnectorRefuses() {
        try {
            AutoPlayer.refreshKey();
            fail("the trial check passed without a licence server");
        } catch (ArithmeticException expected) {
        }
        assertTrue(Recorder.lines.contains("GameMidlet.handleNetworkError"));
        assertNull(AutoPlayer.keyParts);
    }

    @Test
    public void oneFrameRunsTheModOnTheCurrentCharacter() {
        GameSession.myChar().x = 100;
        GameSession.myChar().y = 200;
        Emulator.frameAt(1);
        assertEquals(6, GameSession.myChar().speed);
        assertEquals(150, GameSession.myChar().target.y);
    }
}

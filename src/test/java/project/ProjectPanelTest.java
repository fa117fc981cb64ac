/*
 * Tests ProjectPanel on its own by building it in a new frame on the event thread and typing
 * guesses into its field. Each test reads the secret target so that every guess has a known
 * result. Dialogs are answered through Gui.answer. The timer is driven one tick at a time through
 * Gui.tick, and every window is closed after each test.
 */
package project;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static project.Gui.answer;
import static project.Gui.edt;
import static project.Gui.tick;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ProjectPanelTest{

    JFrame frame;
    ProjectPanel panel;

    @BeforeEach
    void open() throws Exception{
        // Swing components are built and shown on the event thread, like every later step in these
        // tests.
        edt(() -> {
            frame = new JFrame();
            panel = new ProjectPanel();
            frame.add(panel);
            frame.pack();
            frame.setVisible(true);
        });
    }

    @AfterEach
    void close() throws Exception{
        Gui.closeAll(panel.timer);
    }

    /** Types the number and presses Check, for edt or, where a dialog follows, answer. */
    Runnable guess(int number){
        return () -> {
            panel.NumberField.setText(String.valueOf(number));
            panel.button.doClick();
        };
    }

    @Test
    void guessGivesHintsAndRightNumberWins() throws Exception{
        int target = panel.target;
        edt(guess(target + 1));
        assertEquals("Lower", panel.label.getText());
        assertEquals("Attempts left: 9", panel.attemptsLabel.getText());
        edt(guess(target - 1));
        assertEquals("Higher", panel.label.getText());
        assertEquals("Attempts left: 8", panel.attemptsLabel.getText());

        // The tries in the win message include the two earlier misses, so the right guess is the
        // third.
        assertEquals("Message: You won in 3 tries", answer(guess(target)));
        assertEquals("Correct", panel.label.getText());
        assertFalse(panel.timer.isRunning());
    }

    @Test
    void tenthWrongGuessEndsGame() throws Exception{
        int target = panel.target;
        // Nine misses leave one attempt, so the guess after them is the tenth and ends the game.
        for(int i = 0; i < 9; i++)edt(guess(target - 1));
        assertEquals("Message: Out of attempts. The number was: " + target, answer(guess(target - 1)));
        assertEquals("Game Over", panel.label.getText());
        assertFalse(panel.button.isEnabled());
        assertFalse(panel.timer.isRunning());
    }

    @Test
    void timeUpClosesWindow() throws Exception{
        // Setting time to 1 makes the next tick run out the clock.
        String dialog = answer(() -> {
            panel.time = 1;
            tick(panel.timer);
        });
        assertEquals("Message: Time's up", dialog);
        // The frame is no longer displayable, which shows that running out of time disposed the
        // window holding the panel.
        assertFalse(frame.isDisplayable());
    }

    @Test
    void resetStartsOver() throws Exception{
        int target = panel.target;
        // One tick before guessing moves time below 60, so the reset must restore it.
        edt(() -> tick(panel.timer));
        edt(guess(target + 1));
        // Winning first makes the reset start from a finished round with the timer stopped.
        answer(guess(target));

        edt(() -> panel.reset.doClick());
        assertEquals(0, panel.attempts);
        assertEquals(60, panel.time);
        assertEquals("Guess the number", panel.label.getText());
        assertEquals("Attempts left: 10", panel.attemptsLabel.getText());
        assertEquals("Time left: 60", panel.timeLabel.getText());
        assertEquals("", panel.NumberField.getText());
        assertTrue(panel.NumberField.isEnabled());
        assertTrue(panel.button.isEnabled());
        assertTrue(panel.timer.isRunning());
    }
}

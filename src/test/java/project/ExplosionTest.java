/*
 * Tests the bomb-defusing guessing game by launching it through ProjectFrame.main and driving its
 * explosion panel. The tests read the panel's fields directly, so each guess is built from the
 * secret number and has a known outcome. Clicks and key presses run on the event thread through
 * Gui.edt. Steps that open a modal dialog go through Gui.answer, which closes the dialog and
 * returns its text. Countdown seconds are set by hand and fired with Gui.tick instead of waiting
 * for the real timer.
 */
package project;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static project.Gui.answer;
import static project.Gui.edt;
import static project.Gui.tick;

import java.awt.Color;
import java.awt.Frame;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ExplosionTest{

    JFrame frame;
    explosion panel;

    @BeforeEach
    void start() throws Exception{
        ProjectFrame.main(new String[0]);
        // An empty task on the event thread makes any startup work that main queued there run
        // before the frame search below.
        edt(() -> {});
        // The last showing frame wins; if none is showing, frame stays null and the cast of the
        // panel below fails the setup.
        for(Frame f : Frame.getFrames()){
            if(f.isShowing())frame = (JFrame)f;
        }
        // The game panel is assumed to be the first child of the content pane.
        panel = (explosion)frame.getContentPane().getComponent(0);
    }

    @AfterEach
    void close() throws Exception{
        // Stopping the timer and disposing every window keeps one test's countdown and dialogs out
        // of the next test.
        Gui.closeAll(panel.cdTimer);
    }

    /** Types the code and presses the button, for edt or, where a dialog follows, answer. */
    Runnable check(String code){
        return () -> {
            panel.numbField.setText(code);
            panel.checkButt.doClick();
        };
    }

    /** Types the code and presses Enter in the field. */
    Runnable enter(String code){
        return () -> {
            panel.numbField.setText(code);
            panel.numbField.postActionEvent();
        };
    }

    /** Stops the real timer, sets the seconds left and fires one tick by hand. */
    Runnable tickFrom(int seconds){
        return () -> {
            // Stopping the timer first keeps it from lowering time between setting it and the
            // manual tick, so tickFrom(12) always shows 11.
            panel.cdTimer.stop();
            panel.time = seconds;
            tick(panel.cdTimer);
        };
    }

    /**
     * A finished round, whether won, lost or exploded, must leave the countdown stopped and both
     * inputs disabled.
     */
    void assertRoundOver(){
        assertFalse(panel.cdTimer.isRunning());
        assertFalse(panel.numbField.isEnabled());
        assertFalse(panel.checkButt.isEnabled());
    }

    @Test
    void startShowsBombPanelWithRunningTimer(){
        assertEquals("Number Guessing Game", frame.getTitle());
        assertTrue(panel.cdTimer.isRunning());
    }

    @Test
    void codeGivesHintAndCostsOneTry() throws Exception{
        // Reading the secret number lets target + 1 and target - 1 be sure misses that give known
        // hints.
        int target = panel.targetNumb;
        edt(check(String.valueOf(target + 1)));
        assertEquals("LOWER!", panel.messageLabel.getText());
        assertEquals("Tries left: 9", panel.attemptsLabel.getText());

        edt(enter(String.valueOf(target - 1)));
        assertEquals("HIGHER!", panel.messageLabel.getText());
        assertEquals("Tries left: 8", panel.attemptsLabel.getText());

        // Text that is not a number shows an error but leaves attempts at 2, so it costs no try.
        edt(check("abc"));
        assertEquals("Enter a valid number!", panel.messageLabel.getText());
        assertEquals(2, panel.attempts);
    }

    @Test
    void rightCodeDefusesBomb() throws Exception{
        int target = panel.targetNumb;
        edt(check(String.valueOf(target + 1)));
        // The "2 tries" in the dialog counts the earlier wrong guess along with the right one.
        String dialog = answer(check(String.valueOf(target)));
        assertEquals("Mission Complete: You defused the bomb in 2 tries!", dialog);
        assertEquals("Bomb Defused!", panel.messageLabel.getText());
        assertRoundOver();
    }

    @Test
    void tenthWrongCodeFailsRound() throws Exception{
        int target = panel.targetNumb;
        for(int i = 0; i < 9; i++)edt(check(String.valueOf(target + 1)));
        // The field still holds target + 1 from the last check, so clicking again makes the tenth
        // wrong guess.
        String dialog = answer(() -> panel.checkButt.doClick());
        assertEquals("Mission Failed: You failed! The real code was: " + target, dialog);
        assertEquals("Too many mistakes!", panel.messageLabel.getText());
        assertRoundOver();

        // postActionEvent fires the field's listeners even while it is disabled, so this checks
        // that the handler ignores input once the round is over.
        edt(enter(String.valueOf(target)));
        assertEquals("Too many mistakes!", panel.messageLabel.getText());
        assertEquals(10, panel.attempts);
    }

    @Test
    void countdownFlashesThenExplodes() throws Exception{
        // From 12 seconds, one tick gives 11 in green, the next gives 10 in red, and the one after
        // that gives 9 in orange.
        edt(tickFrom(12));
        assertEquals("Bomb timer: 11", panel.timeLabel.getText());
        assertEquals(Color.green, panel.timeLabel.getForeground());
        edt(() -> tick(panel.cdTimer));
        assertEquals("Bomb timer: 10", panel.timeLabel.getText());
        assertEquals(Color.RED, panel.timeLabel.getForeground());
        edt(() -> tick(panel.cdTimer));
        assertEquals(Color.ORANGE, panel.timeLabel.getForeground());

        // The timer is started so that the check that it stopped really shows the explosion halted
        // it; a tick from 1 second reaches 0.
        String dialog = answer(() -> {
            panel.time = 1;
            panel.cdTimer.start();
            tick(panel.cdTimer);
        });
        assertEquals("BOOM: BOOOOOOM!!! The bomb exploded!\nThe real code was: " + panel.targetNumb, dialog);
        assertEquals("Bomb timer: 0", panel.timeLabel.getText());
        assertRoundOver();
    }

    @Test
    void newBombStartsFreshRound() throws Exception{
        edt(check(String.valueOf(panel.targetNumb + 1)));
        // A wrong guess followed by an explosion leaves the panel in a spent state before the
        // reset.
        answer(tickFrom(1));

        edt(() -> panel.resetButt.doClick());
        assertEquals(0, panel.attempts);
        assertEquals("Tries left: 10", panel.attemptsLabel.getText());
        assertEquals("Enter code 0\u2013100", panel.messageLabel.getText());
        assertEquals("Bomb timer: 30", panel.timeLabel.getText());
        assertEquals(Color.green, panel.timeLabel.getForeground());
        assertEquals("", panel.numbField.getText());
        assertTrue(panel.numbField.isEnabled());
        assertTrue(panel.checkButt.isEnabled());
        assertTrue(panel.cdTimer.isRunning());

        // After a reset, a tick from 11 seconds still turns the label red at 10, so the colour
        // logic restarts too.
        edt(tickFrom(11));
        assertEquals(Color.RED, panel.timeLabel.getForeground());
    }
}

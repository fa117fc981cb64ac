/*
 * Helpers for the Swing tests: the event-thread runner blocks the test thread for up to 5 seconds.
 * The dialog helper lets the action block inside its modal dialog, then finds and dismisses that
 * dialog from the test thread.
 */
package project;

import java.awt.Window;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Shared test helpers: run code on the event thread, answer the modal dialogs, fire a timer tick.
 */
final class Gui{

    private Gui(){
    }

    /** Runs the action on the event thread; fails if it hangs, say on a dialog nobody expected. */
    static void edt(Runnable action) throws Exception{
        FutureTask<Void> task = new FutureTask<>(action, null);
        SwingUtilities.invokeLater(task);
        // get rethrows any failure raised inside the action, so an assertion error on the event
        // thread fails the test.
        task.get(5, TimeUnit.SECONDS);
    }

    /** Stops the panel's timer and closes every window, dialogs left open included. */
    static void closeAll(Timer timer) throws Exception{
        edt(() -> {
            timer.stop();
            for(Window w : Window.getWindows())w.dispose();
        });
    }

    /** Fires one tick of the timer's own handler, as a second passing would. */
    static void tick(Timer timer){
        // The first listener is taken to be the game's own handler; it receives a null event, so
        // that handler must not read its argument.
        timer.getActionListeners()[0].actionPerformed(null);
    }

    /**
     * Runs the action on the event thread, waits for the modal dialog it opens, presses OK on it
     * and waits until the action has finished. Returns "title: message".
     */
    static String answer(Runnable action) throws Exception{
        // invokeLater is used here instead of edt because a modal dialog blocks the action, and
        // waiting on it would time out.
        SwingUtilities.invokeLater(action);
        long end = System.currentTimeMillis() + 5000;
        while(System.currentTimeMillis() < end){
            for(Window w : Window.getWindows()){
                if(w instanceof JDialog && w.isShowing()){
                    JDialog dialog = (JDialog)w;
                    // The option pane is assumed to be the first child of the dialog's content
                    // pane.
                    JOptionPane pane = (JOptionPane)dialog.getContentPane().getComponent(0);
                    String text = dialog.getTitle() + ": " + pane.getMessage();
                    edt(() -> pane.setValue(JOptionPane.OK_OPTION));
                    // One more empty task lets the rest of the blocked action run before the
                    // caller checks state.
                    edt(() -> {});
                    return text;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no dialog opened");
    }
}

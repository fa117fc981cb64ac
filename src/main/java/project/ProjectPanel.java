/*
 * Runs a timed number guessing game on one panel. The player types a whole number and presses
 * Check or Enter, and the label answers Lower, Higher or Correct. Guesses are capped at ten, and a
 * one-second Swing timer counts down from 60 and closes the window at zero. The click handler and
 * the timer read and change the same fields (target, attempts, time); both run on the event
 * dispatch thread, so they never run at the same moment. Reset draws a new target, zeroes the
 * counters and restarts the timer.
 */
package project;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.util.Random;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class ProjectPanel extends JPanel{

    Random random = new Random();
    /**
     * nextInt(101) returns 0 to 100 inclusive.
     */
    int target = random.nextInt(101);//generate random number up to 100
    int attempts = 0;//tracks how many tries the player has made
    int MaxAttempts = 10;//player can only guess 10 times
    int time = 60;//countdown in seconds

    JTextField NumberField;
    JButton button;
    JButton reset;
    JLabel label;
    JLabel attemptsLabel;
    JLabel timeLabel;
    Timer timer;


    public ProjectPanel(){
        setLayout(new BorderLayout());

        // Asking for the full screen size makes the frame's pack() size the window to the screen.
        setPreferredSize(Toolkit.getDefaultToolkit().getScreenSize());

        
        //create a field from user
        NumberField = new JTextField(15);
        NumberField.setPreferredSize(new Dimension(80, 32));
        JPanel North = new JPanel();
        North.setBackground(Color.black);
        North.add(NumberField);//add text field to panel
        add(North, BorderLayout.NORTH);//place near top of frame

        //button
        button = new JButton("Check");
        button.setPreferredSize(new Dimension(90, 35));

        //reset
        reset = new JButton("Reset");
        reset.setPreferredSize(new Dimension(90, 35));

        JPanel buttonPanel = new JPanel();
        buttonPanel.setBackground(Color.black);
        buttonPanel.add(button);
        buttonPanel.add(reset);
        add(buttonPanel, BorderLayout.CENTER);//show button at middle of frame


        //label
        label = new JLabel("Guess the number");
        label.setFont(new Font("Arial", Font.BOLD, 15));
        label.setForeground(Color.white);

        //guess count label
        attemptsLabel = new JLabel("Attempts left - " + MaxAttempts);
        attemptsLabel.setFont(new Font("Arial", Font.BOLD, 15));
        attemptsLabel.setForeground(Color.white);

        //timer label
        timeLabel = new JLabel("Time left - " + time);
        timeLabel.setFont(new Font("Arial", Font.BOLD, 15));
        timeLabel.setForeground(Color.white);

        JPanel labelPanel = new JPanel(new BorderLayout());
        labelPanel.setBackground(Color.black);
        labelPanel.add(label, BorderLayout.NORTH);
        labelPanel.add(attemptsLabel, BorderLayout.CENTER);
        labelPanel.add(timeLabel, BorderLayout.SOUTH);
        //adjust spacing between components
        labelPanel.setBorder(BorderFactory.createEmptyBorder(200, 600, 200, 200));
        //so it is in bottom part of panel

        add(labelPanel, BorderLayout.SOUTH);

        //timer
        timer = new Timer(1000, e -> {
            time--;
            timeLabel.setText("Time left: " + time);
            if(time <= 0){
                // Stopped before the dialog because timer events keep arriving while a modal
                // dialog is open, which would push time below zero and show the dialog again.
                timer.stop();
                JOptionPane.showMessageDialog(this, "Time's up");
                // Closes the whole window once the player dismisses the dialog.
                SwingUtilities.getWindowAncestor(this).dispose();
            }
        });
        timer.start();

        //what happens after clicking button
        button.addActionListener(e -> {
            //after 10 times
            if(attempts >= MaxAttempts){
                // Input is disabled and no further guess is counted.
                NumberField.setEnabled(false);
                button.setEnabled(false);
                label.setText("out of guesses");
                return;
            }

            //ensure a valid input
            try{
                // Parsing happens before attempts++, so empty or non-numeric text throws and does
                // not use up a guess; a number outside 0–100 still counts.
                int guess = Integer.parseInt(NumberField.getText().trim());
                attempts++;

                // Example: target 42 and guess 50 give "Lower", attempts becomes 1 and the label
                // shows 9 left.
                if(guess > target)label.setText("Lower");
                else if(guess < target)label.setText("Higher");
                else{
                    label.setText("Correct");
                    // A correct guess returns before the attempts label update, so that label
                    // keeps the count from before this guess.
                    timer.stop();
                    NumberField.setEnabled(false);
                    button.setEnabled(false);
                    JOptionPane.showMessageDialog(this, "You won in " + attempts + " tries");
                    return;
                }
                attemptsLabel.setText("Attempts left: " + (MaxAttempts - attempts));

                // Reached after the tenth counted wrong guess, when the label already reads 0.
                if(attempts >= MaxAttempts){
                    timer.stop();
                    NumberField.setEnabled(false);
                    button.setEnabled(false);
                    label.setText("Game Over");
                    JOptionPane.showMessageDialog(this, "Out of attempts. The number was: " + target);
                }
            }catch(NumberFormatException ex){
                label.setText("Enter a valid number");
            }
        });
        // Pressing Enter in the field runs the same handler as clicking Check.
        NumberField.addActionListener(e -> button.doClick());

        //reset button
        reset.addActionListener(e -> {
            // Draws a new target in the same 0–100 range and puts every field back to its starting
            // value.
            target = random.nextInt(101);
            attempts = 0;
            NumberField.setText("");
            NumberField.setEnabled(true);
            button.setEnabled(true);
            label.setText("Guess the number");
            attemptsLabel.setText("Attempts left: " + MaxAttempts);
            // Must match the 60 used at start.
            time = 60;
            timeLabel.setText("Time left: " + time);
            // restart() starts the timer again even after a win or loss stopped it, and the first
            // tick comes a full second later.
            timer.restart();
        }); 
    }   
}

/*
 * Runs a bomb-defusal guessing game. The player has ten tries and a 30-second countdown to enter a
 * code from 0 to 100, and each wrong guess is answered LOWER! or HIGHER!. The constructor lays out
 * the widgets, then creates the timer, then wires the listeners, and starts the timer last. The
 * game ends in one of three ways: defuseBomb on a correct guess, failBomb after the tenth wrong
 * guess, or explodeBomb when time reaches zero. Each of these disables input, and resetGame
 * returns all state to its starting values.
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
import javax.swing.SwingConstants;
import javax.swing.Timer;

public class explosion extends JPanel{
    
    Random random = new Random();
    /**
     * nextInt(101) returns 0 to 100 inclusive, the range shown to the player.
     */
    int targetNumb = random.nextInt(101);
    int attempts = 0;
    int maxAttempts = 10;
    int time = 30;
    /**
     * Flips on each tick in the last ten seconds so the timer label alternates colours.
     */
    boolean flashState = false;

    JTextField numbField;
    JButton checkButt, resetButt;
    JLabel messageLabel, attemptsLabel, timeLabel;
    Timer cdTimer;

    public explosion(){
        setLayout(new BorderLayout());
        setPreferredSize(Toolkit.getDefaultToolkit().getScreenSize());
        
        // setupUI must run first because setupActions registers listeners on the field and buttons
        // it creates, and setupTimer must run before cdTimer.start below.
        setupUI();
        setupTimer();
        setupActions();
        
        cdTimer.start();
    }
    
    private void setupUI(){
        JLabel title = new JLabel("SAVE THE DAY: DEFUSE THE BOMB", SwingConstants.CENTER);
        title.setFont(new Font("Arial", Font.BOLD, 26));
        title.setForeground(Color.RED);
        title.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));
        add(title, BorderLayout.NORTH);

        //Numbfield
        numbField = new JTextField(15);
        numbField.setPreferredSize(new Dimension(80, 32));
        
        checkButt = new JButton("Try Code / Enter");
        checkButt.setPreferredSize(new Dimension(199, 35));

        //resetbutton
        resetButt = new JButton("New Bomb");
        resetButt.setPreferredSize(new Dimension(110, 35));

        //buttonpanel
        JPanel buttPanel = new JPanel();
        buttPanel.setBackground(Color.black);
        buttPanel.add(checkButt);
        buttPanel.add(numbField);
        buttPanel.add(resetButt);
        add(buttPanel, BorderLayout.CENTER);


    
        //setting all labels
        messageLabel = new JLabel("Enter code 0–100");
        messageLabel.setFont(new Font("Arial", Font.BOLD, 18));
        messageLabel.setForeground(Color.red);

        attemptsLabel = new JLabel("Tries left: " + maxAttempts);
        attemptsLabel.setFont(new Font("Arial", Font.BOLD, 18));
        attemptsLabel.setForeground(Color.red);

        timeLabel = new JLabel("Bomb timer: " + time);
        timeLabel.setFont(new Font("Arial", Font.BOLD, 18));
        timeLabel.setForeground(Color.green);

        JPanel labelPanel = new JPanel(new BorderLayout());
        labelPanel.setBackground(Color.black);
        labelPanel.add(messageLabel, BorderLayout.NORTH);
        labelPanel.add(attemptsLabel, BorderLayout.CENTER);
        labelPanel.add(timeLabel, BorderLayout.SOUTH);
        labelPanel.setBorder(BorderFactory.createEmptyBorder(200, 300, 200, 300));
        add(labelPanel, BorderLayout.SOUTH);
    }

    private void setupTimer(){
        // Ticks once per second on the event dispatch thread. Starting from 30, time reaches 10
        // after 20 ticks and 0 after 30.
        cdTimer = new Timer(1000, e -> {
            time--;
            timeLabel.setText("Bomb timer: " + time);

            //flash red and orange when 10 seconds or less remain
            if(time <= 10){
                // At time 10 the flag goes from false to true, giving RED, then ORANGE at 9, RED
                // at 8, and so on.
                flashState = !flashState;
                timeLabel.setForeground(flashState ? Color.RED : Color.ORANGE);
            }

            //time ran out
            if(time <= 0){
                // Stopped first because timer events keep being delivered while explodeBomb's
                // modal dialog is open, which would count below zero and show the explosion again.
                cdTimer.stop();
                explodeBomb();
            }
        });
    }

    private void setupActions(){
        checkButt.addActionListener(e -> {
            // Ignores clicks once every try is used.
            if(attempts >= maxAttempts)return;

            try{
                // Parsing comes before attempts++, so empty or non-numeric text throws and costs
                // no try; a number such as -5 still counts and gets HIGHER!.
                int guess = Integer.parseInt(numbField.getText().trim());
                attempts++;

                if(guess > targetNumb)messageLabel.setText("LOWER!");
                else if(guess < targetNumb)messageLabel.setText("HIGHER!");
                else{
                    // Returns before the tries label update, so that label keeps the count from
                    // before the winning guess.
                    defuseBomb();
                    return;
                }
                attemptsLabel.setText("Tries left: " + (maxAttempts - attempts));

                //too many tries
                if(attempts >= maxAttempts){
                    // Example: the tenth wrong guess makes attempts 10, sets the label to 0 left,
                    // then ends the game here.
                    failBomb();
                }
            }catch(NumberFormatException ex){
                messageLabel.setText("Enter a valid number!");
            }
        });
        //Enter key in the field triggers a check
        numbField.addActionListener(e -> checkButt.doClick());
        resetButt.addActionListener(e -> resetGame());
    }

    private void defuseBomb(){
        // Stopping the timer first means the countdown cannot reach zero and explode while this
        // dialog is open; input is disabled only after the player dismisses it.
        cdTimer.stop();
        messageLabel.setText("Bomb Defused!");
        timeLabel.setForeground(Color.green);

        JOptionPane.showMessageDialog(this,
            "You defused the bomb in " + attempts + " tries!",
            "Mission Complete",
            JOptionPane.INFORMATION_MESSAGE);

        numbField.setEnabled(false);
        checkButt.setEnabled(false);
    }

    private void failBomb(){
        cdTimer.stop();
        numbField.setEnabled(false);
        checkButt.setEnabled(false);
        messageLabel.setText("Too many mistakes!");

        JOptionPane.showMessageDialog(this,
            "You failed! The real code was: " + targetNumb,
            "Mission Failed",
            JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Does not stop the timer itself; the tick that calls it has already done so.
     */
    private void explodeBomb(){
        numbField.setEnabled(false);
        checkButt.setEnabled(false);

        JOptionPane.showMessageDialog(this,
            "BOOOOOOM!!! The bomb exploded!\nThe real code was: " + targetNumb,
            "BOOM",
            JOptionPane.ERROR_MESSAGE);
    }

    private void resetGame(){
        // Every field returns to its declared starting value, and time must match the 30 given at
        // the field.
        targetNumb = random.nextInt(101);
        attempts = 0;
        time = 30;
        // Cleared so the next countdown's flashing starts on red again.
        flashState = false;

        numbField.setText("");
        numbField.setEnabled(true);
        checkButt.setEnabled(true);

        messageLabel.setText("Enter code 0–100");
        attemptsLabel.setText("Tries left: " + maxAttempts);
        // Reset because the flashing may have left the label red or orange.
        timeLabel.setForeground(Color.green);
        timeLabel.setText("Bomb timer: " + time);
        // restart() also starts a timer that a win, loss or explosion stopped, and the first tick
        // comes one second later.
        cdTimer.restart();
    }
}

/*
 * Opens a window titled for a number guessing game that shows the bomb-defusal panel and ends the
 * program when the window is closed.
 */
package project;

import javax.swing.JFrame;

public class ProjectFrame{

    public static void main(String[] args){

        JFrame frame = new JFrame("Number Guessing Game");
        explosion panel = new explosion();
        frame.add(panel);

        frame.setFocusable(false);

        frame.pack();
        frame.setVisible(true);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }
}

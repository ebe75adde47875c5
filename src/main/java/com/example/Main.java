/*
 * Reads two saved review pages, fans.txt and critics.txt, from the directory holding the running
 * code, keeps only the lines of review paragraphs, strips markup fragments and writes the text to
 * fansfinal.txt and criticsfinal.txt beside them. Each extractor scans line by line with a flag
 * that stays on from a line holding its opening review marker to a line holding a closing
 * paragraph tag, appending kept lines with no separator, then cleans the combined string.
 */
package com.example;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Scanner;

public class Main {
    public static void main(String[] args) throws IOException, URISyntaxException 
    {
        // The code source location is the jar or class directory the program runs from, and its
        // parent directory is where input and output files are read and written.
        File f = new File(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        
        File fans = new File(f.getParent() + "//fans.txt");
        File critics = new File(f.getParent() + "//critics.txt");

        String fansfinal = getDataFans(fans);
        String criticsfinal = getDataCritic(critics);
        File fansfinalfile = new File(f.getParent() + "//fansfinal.txt");
        // FileWriter replaces any existing fansfinal.txt; the text goes out as one line because
        // the extractor collapses all line breaks.
        FileWriter myWriter = new FileWriter(fansfinalfile.toString());
        myWriter.write(fansfinal);
        myWriter.close();

        File criticsfinalfile = new File(f.getParent() + "//criticsfinal.txt");
        FileWriter myWriter2 = new FileWriter(criticsfinalfile.toString());
        myWriter2.write(criticsfinal);
        myWriter2.close();
    }

    private static String getDataCritic(File path) throws FileNotFoundException
    {
        boolean keepgoing = false;
        Scanner myReader = new Scanner(path);
        String output = "";
        while (myReader.hasNextLine()) 
        {
            String data = myReader.nextLine();
            // Checked first so a paragraph opened and closed on one line is kept without setting
            // the flag, which would otherwise keep appending later lines until another closing
            // tag.
            if(data.contains("<p class=\"review-text\" data-qa=\"review-quote\">") && data.contains("</p>"))//oneliner
            {
                output += oneliner(data);
            }
            else if(data.contains("<p class=\"review-text\" data-qa=\"review-quote\">"))//start
            {
                keepgoing = true;
                output += data;
            }
            else if(keepgoing && data.contains("</p>"))//end
            {
                keepgoing = false;
                output += data;
            }
            else if(keepgoing)//if in the middle pick up data
            {
                output += data;
            }
        }
        // Each removal leaves spaces that the next step collapses, so "good;  fun" becomes "good
        // fun" and then "good fun".
        output = output.replace(" <p class=\"review-text\" data-qa=\"review-quote\">", " ").replace("</p>"," ").replace("&#46", " ").replaceAll(";", " ");
        output = output.replaceAll("\\s+", " ");
        return output;
    }
    private static String getDataFans(File path) throws FileNotFoundException
    {
        boolean keepgoing = false;
        Scanner myReader = new Scanner(path);
        String output = "";
        while (myReader.hasNextLine()) 
        {
            String data = myReader.nextLine();
            // Same scan as getDataCritic with a shorter marker; one-line matches are appended
            // directly.
            if(data.contains("data-qa=\"review-text\">") && data.contains("</p>"))//oneliner
            {
                output += data;
            }
            else if(data.contains("data-qa=\"review-text\">"))//start
            {
                keepgoing = true;
                output += data;
            }
            else if(keepgoing && data.contains("</p>"))//end
            {
                keepgoing = false;
                output += data;
            }
            else if(keepgoing)//if in the middle pick up data
            {
                output += data;
            }
        }
        System.out.println("\n\n\n\n\n");
        output = output.replace("data-qa=\\\"review-text\\\">", " ").replace("</p>", " ").replace("&#39", " ").replaceAll(";", " ").replace("<p slot=\"content\" class=\"audience-reviews__review js-review-text\" data-qa=\"review-text\">", " ");
        output = output.replaceAll("\\s+", " ");
        return output;
    }

    /**
     * Returns the line unchanged, so a one-line critic paragraph is kept whole, like a multi-line
     * one.
     */
    private static String oneliner(String data) {
        return data;
    }
}

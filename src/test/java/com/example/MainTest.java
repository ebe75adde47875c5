/*
 * Tests Main end to end: each test writes critics and fans page text beside the folder Main was
 * loaded from, runs its main method, and compares what Main writes to criticsfinal.txt or
 * fansfinal.txt. The third test loads a lone copy of Main from a folder whose path holds a space,
 * so the input and output files land there instead.
 */
package com.example;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // Main reads and writes beside its classes folder, which is target/ under Maven
    private static String run(Class<?> main, String critics, String fans, String result) throws Exception {
        // Going through toURI turns a percent-encoded location such as my%20reviews into a usable
        // path; the parent of the classes folder is target here, or my reviews in the third test.
        File dir = new File(main.getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile();
        Files.writeString(new File(dir, "critics.txt").toPath(), critics);
        Files.writeString(new File(dir, "fans.txt").toPath(), fans);
        // The cast passes the empty array as the single String[] argument instead of spreading it
        // as varargs, and null is the receiver for a static method.
        main.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        return Files.readString(new File(dir, result).toPath());
    }

    @Test
    public void criticsReviewsAreExtracted() throws Exception {
        String critics = """
            <div>
                <p class="review-text" data-qa="review-quote">A bold, moving film.</p>
                <p class="review-text" data-qa="review-quote">
                    Long but worth it&#46;
                </p>
                <p class="other">Not a review.</p>
            </div>
            """;
        // Only the review-quote paragraphs are kept; in the expected text the entity and the
        // whitespace around it become single spaces, with one space at each end.
        assertEquals(" A bold, moving film. Long but worth it ", run(Main.class, critics, "", "criticsfinal.txt"));
    }

    @Test
    public void fansReviewsAreExtracted() throws Exception {
        String fans = """
            <div>
                <p slot="content" class="audience-reviews__review js-review-text" data-qa="review-text">Loved it!</p>
                <p slot="content" class="audience-reviews__review js-review-text" data-qa="review-text">
                    I didn&#39;t expect
                    that ending.
                </p>
                <p class="other">Not a review.</p>
            </div>
            """;
        // The &#39; entity likewise becomes a space, and the line break inside the paragraph
        // collapses to one space.
        assertEquals(" Loved it! I didn t expect that ending. ", run(Main.class, "", fans, "fansfinal.txt"));
    }

    @Test
    public void pagesAreFoundInAFolderWhosePathHasASpace() throws Exception {
        // Main's class copied alone into such a folder, and loaded from there
        File classes = tmp.newFolder("my reviews", "classes");
        File copy = new File(classes, "com/example/Main.class");
        copy.getParentFile().mkdirs();
        try (InputStream in = Main.class.getResourceAsStream("Main.class")) {
            Files.copy(in, copy.toPath());
        }
        // A null parent stops the test's own Main from being found first, so the copy's location
        // decides where Main reads and writes.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {classes.toURI().toURL()}, null)) {
            String critics = "    <p class=\"review-text\" data-qa=\"review-quote\">Sharp and kind.</p>\n";
            assertEquals(" Sharp and kind. ", run(loader.loadClass("com.example.Main"), critics, "", "criticsfinal.txt"));
        }
    }
}

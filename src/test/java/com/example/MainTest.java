package com.example;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class MainTest {
    // Main reads and writes beside its classes folder, which is target/ under Maven
    private static final File DIR = new File(Main.class.getProtectionDomain().getCodeSource().getLocation().getPath()).getParentFile();

    private static String run(String critics, String fans, String result) throws Exception {
        Files.writeString(new File(DIR, "critics.txt").toPath(), critics);
        Files.writeString(new File(DIR, "fans.txt").toPath(), fans);
        Main.main(new String[0]);
        return Files.readString(new File(DIR, result).toPath());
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
        assertEquals(" A bold, moving film. Long but worth it ", run(critics, "", "criticsfinal.txt"));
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
        assertEquals(" Loved it! I didn t expect that ending. ", run("", fans, "fansfinal.txt"));
    }
}

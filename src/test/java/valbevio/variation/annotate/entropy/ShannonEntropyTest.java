/*
 * Tests the ShannonEntropy annotation on reference windows built around a variant; annotate is
 * also the helper MinFreeEnergyTest calls, so it passes null for everything but the reference and
 * an empty sample map.
 */
package valbevio.variation.annotate.entropy;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.Map;

import org.broadinstitute.sting.gatk.contexts.ReferenceContext;
import org.broadinstitute.sting.gatk.walkers.annotator.interfaces.InfoFieldAnnotation;
import org.broadinstitute.sting.utils.GenomeLoc;
import org.junit.Test;

public class ShannonEntropyTest {
    /** What an annotation gives, as the host calls it, for a variant at locus of a window of bases that starts at windowStart. */
    static Map annotate(InfoFieldAnnotation annotation, String bases, int windowStart, int locus) {
        // The window runs from windowStart to windowStart + length - 1, 1-based and inclusive, so
        // bases[0] sits at windowStart.
        ReferenceContext ref = new ReferenceContext(new GenomeLoc(locus, locus),
                new GenomeLoc(windowStart, windowStart + bases.length() - 1), bases.getBytes());
        return annotation.annotate(null, null, ref, Collections.emptyMap(), null);
    }

    @Test
    public void givesTheEntropyOfTheFlankingBases() {
        assertEquals(Collections.singletonMap("Entropy", "2.00"), annotate(new ShannonEntropy(), "acgtACGT".repeat(12), 1, 50));
    }

    @Test
    public void readsTwelveBasesEachSideClippedAtTheContigStart() {
        // Locus 113 in a window from 81 is bases[32]; twelve bases each side plus the site cover
        // bases[20..44], which hold 23 A and 2 T, giving 0.40, while the Cs fall outside.
        assertEquals("0.40", annotate(new ShannonEntropy(), "C".repeat(20) + "T" + "A".repeat(23) + "TC", 81, 113).get("Entropy"));
        // At locus 3 the left flank is clipped to bases[0..1], so bases[0..14] are all A, the Gs
        // from bases[15] on stay out, and the entropy is 0.
        assertEquals("0.00", annotate(new ShannonEntropy(), "A".repeat(15) + "G".repeat(40), 1, 3).get("Entropy"));
    }
}

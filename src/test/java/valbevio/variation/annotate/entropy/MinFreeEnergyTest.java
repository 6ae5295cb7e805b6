package valbevio.variation.annotate.entropy;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MinFreeEnergyTest {
    /** The MFE that MinFreeEnergy.annotate gives for a variant in the middle of a contig of these bases. */
    private static Object mfe(String bases) {
        // The window starts at position 1, so a 16-base contig puts the variant at its eighth
        // base.
        return ShannonEntropyTest.annotate(new MinFreeEnergy(), bases, 1, bases.length() / 2).get("MFE");
    }

    @Test
    public void foldsTheFlankIntoAHairpin() {
        assertEquals("-10.33", mfe("GGGCGCAAAAGCGCCC"));
    }

    @Test
    public void givesZeroWhereNoWatsonCrickPairsStack() {
        // Zero still prints with two decimals.
        assertEquals("0.00", mfe("AAAAAAAAAA"));
        assertEquals("0.00", mfe("GGGAAATTT"));
    }

    @Test
    public void keepsHairpinLoopsOfThreeBasesAndAddsSeparateHairpins() {
        assertEquals("-1.84", mfe("GGGAACCC"));
        assertEquals("-7.36", mfe("GGGAAACCCGGGAAACCC"));
    }
}

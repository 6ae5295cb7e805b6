/*
 * Tests that MeanNeighboringBaseQuality pools the base qualities around each read's offset across
 * all samples into one NBQ value, and returns null when no sample has reads.
 */
package valbevio.variation.annotate.nbq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import htsjdk.samtools.SAMRecord;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.broadinstitute.sting.gatk.contexts.AlignmentContext;
import org.broadinstitute.sting.utils.pileup.PileupElement;
import org.junit.Test;

public class MeanNeighboringBaseQualityTest {
    /** A read with these Phred+33 base qualities, at this offset. */
    private static PileupElement element(String qualities, int offset) {
        SAMRecord read = new SAMRecord(null);
        read.setBaseQualityString(qualities);
        return new PileupElement(read, offset);
    }

    @Test
    public void averagesTheNeighboringQualitiesOfEverySample() {
        // Phred+33 gives '+' 10 and 'I' 40. Five bases each side of the offset, without the site
        // itself, give 7 tens for NA1 and 6 forties for NA2, so (70 + 240) / 13 = 23.85, not the
        // 25 a mean of the samples' means would give.
        Map stratifiedContexts = Map.of(
                "NA1", new AlignmentContext(List.of(element("++~+++++#", 2))),
                "NA2", new AlignmentContext(List.of(element("##IIIII~I", 7))));
        assertEquals(Collections.singletonMap("NBQ", "23.85"),
                new MeanNeighboringBaseQuality().annotate(null, null, null, stratifiedContexts, null));
    }

    @Test
    public void givesNothingWhereNoReadCoversTheSite() {
        // An empty sample map gives null, not an NBQ of zero.
        assertNull(new MeanNeighboringBaseQuality().annotate(null, null, null, Map.of(), null));
    }
}

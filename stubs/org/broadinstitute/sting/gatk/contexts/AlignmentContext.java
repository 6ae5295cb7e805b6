// Stands in for GATK 2.x's AlignmentContext, which no registry serves: one sample's pileup at a locus.
package org.broadinstitute.sting.gatk.contexts;

import java.util.List;

import org.broadinstitute.sting.utils.pileup.PileupElement;

public class AlignmentContext {
    private final List<PileupElement> pileup;

    public AlignmentContext(List<PileupElement> pileup) {
        this.pileup = pileup;
    }

    public List<PileupElement> getBasePileup() {
        return pileup;
    }
}

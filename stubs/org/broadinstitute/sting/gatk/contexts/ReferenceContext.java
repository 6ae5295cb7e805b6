// Stands in for GATK 2.x's ReferenceContext, which no registry serves: the reference bases of a window around a locus.
package org.broadinstitute.sting.gatk.contexts;

import org.broadinstitute.sting.utils.GenomeLoc;

public class ReferenceContext {
    private final GenomeLoc locus;
    private final GenomeLoc window;
    private final byte[] bases;

    public ReferenceContext(GenomeLoc locus, GenomeLoc window, byte[] bases) {
        this.locus = locus;
        this.window = window;
        this.bases = bases;
    }

    public GenomeLoc getLocus() {
        return locus;
    }

    public GenomeLoc getWindow() {
        return window;
    }

    public byte[] getBases() {
        return bases;
    }
}

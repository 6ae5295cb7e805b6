// Stands in for GATK 2.x's PileupElement, which no registry serves: a read and the 0-based offset of the locus in it.
package org.broadinstitute.sting.utils.pileup;

import htsjdk.samtools.SAMRecord;

public class PileupElement {
    private final SAMRecord read;
    private final int offset;

    public PileupElement(SAMRecord read, int offset) {
        this.read = read;
        this.offset = offset;
    }

    public SAMRecord getRead() {
        return read;
    }

    public int getOffset() {
        return offset;
    }
}

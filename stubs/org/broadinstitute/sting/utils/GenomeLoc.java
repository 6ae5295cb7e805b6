// Stands in for GATK 2.x's GenomeLoc, which no registry serves: a stretch of a contig, 1-based and inclusive.
package org.broadinstitute.sting.utils;

public class GenomeLoc {
    private final int start;
    private final int stop;

    public GenomeLoc(int start, int stop) {
        this.start = start;
        this.stop = stop;
    }

    public int getStart() {
        return start;
    }

    public int getStop() {
        return stop;
    }
}

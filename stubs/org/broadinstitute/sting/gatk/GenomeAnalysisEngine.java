// Stands in for GATK 2.x's GenomeAnalysisEngine, which no registry serves; nothing here calls a member of it.
package org.broadinstitute.sting.gatk;

public class GenomeAnalysisEngine {
}

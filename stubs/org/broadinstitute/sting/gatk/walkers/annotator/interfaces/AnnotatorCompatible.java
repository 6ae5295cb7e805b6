// Stands in for GATK 2.x's AnnotatorCompatible, which no registry serves; nothing here calls a member of it.
package org.broadinstitute.sting.gatk.walkers.annotator.interfaces;

public interface AnnotatorCompatible {
}

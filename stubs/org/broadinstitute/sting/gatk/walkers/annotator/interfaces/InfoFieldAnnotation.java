// Stands in for GATK 2.x's InfoFieldAnnotation, which no registry serves: the defaults that an annotation falls back to.
package org.broadinstitute.sting.gatk.walkers.annotator.interfaces;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.broadinstitute.sting.gatk.GenomeAnalysisEngine;
import org.broadinstitute.sting.gatk.contexts.ReferenceContext;
import org.broadinstitute.sting.gatk.refdata.RefMetaDataTracker;
import org.broadinstitute.sting.utils.variantcontext.VariantContext;

public abstract class InfoFieldAnnotation implements Cloneable {
    public List getKeyNames() {
        return Collections.emptyList();
    }

    public List getDescriptions() {
        return Collections.emptyList();
    }

    public void initialize(AnnotatorCompatible walker, GenomeAnalysisEngine toolkit, Set headerLines) {
    }

    /**
     * In this stub annotate defaults to null; in GATK it is abstract, as are getKeyNames and
     * getDescriptions.
     */
    public Map annotate(RefMetaDataTracker tracker, AnnotatorCompatible walker, ReferenceContext ref, Map stratifiedContexts, VariantContext vc) {
        return null;
    }
}

// Stands in for GATK 2.x's VariantContext, which no registry serves: htsjdk's VariantContext under GATK's name.
package org.broadinstitute.sting.utils.variantcontext;

public class VariantContext extends htsjdk.variant.variantcontext.VariantContext {
    public VariantContext(htsjdk.variant.variantcontext.VariantContext other) {
        super(other);
    }
}

// Stands in for GATK 2.x's RefMetaDataTracker, which no registry serves; nothing here calls a member of it.
package org.broadinstitute.sting.gatk.refdata;

public class RefMetaDataTracker {
}

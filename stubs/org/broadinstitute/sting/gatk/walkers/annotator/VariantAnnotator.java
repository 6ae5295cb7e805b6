// Stands in for GATK 2.x's VariantAnnotator walker, which no registry serves: with htsjdk it reads a FASTA, a SAM and a VCF,
// runs the named INFO-field annotations over each variant as GATK does, and writes the annotated VCF.
// Usage: VariantAnnotator reference.fasta reads.sam in.vcf out.vcf AnnotationClass...
package org.broadinstitute.sting.gatk.walkers.annotator;

import htsjdk.samtools.SAMRecord;
import htsjdk.samtools.SamReader;
import htsjdk.samtools.SamReaderFactory;
import htsjdk.samtools.reference.FastaSequenceFile;
import htsjdk.samtools.reference.ReferenceSequence;
import htsjdk.variant.variantcontext.VariantContextBuilder;
import htsjdk.variant.variantcontext.writer.VariantContextWriter;
import htsjdk.variant.variantcontext.writer.VariantContextWriterBuilder;
import htsjdk.variant.vcf.VCFFileReader;
import htsjdk.variant.vcf.VCFHeader;
import htsjdk.variant.vcf.VCFHeaderLine;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.broadinstitute.sting.gatk.contexts.AlignmentContext;
import org.broadinstitute.sting.gatk.contexts.ReferenceContext;
import org.broadinstitute.sting.gatk.walkers.annotator.interfaces.InfoFieldAnnotation;
import org.broadinstitute.sting.utils.GenomeLoc;
import org.broadinstitute.sting.utils.pileup.PileupElement;
import org.broadinstitute.sting.utils.variantcontext.VariantContext;

public class VariantAnnotator {
    private static final int WINDOW = 50;

    public static void main(String[] args) throws Exception {
        Map<String, byte[]> reference = new HashMap<>();
        try (FastaSequenceFile fasta = new FastaSequenceFile(new File(args[0]), true)) {
            for (ReferenceSequence contig = fasta.nextSequence(); contig != null; contig = fasta.nextSequence()) {
                reference.put(contig.getName(), contig.getBases());
            }
        }
        List<SAMRecord> reads = new ArrayList<>();
        try (SamReader sam = SamReaderFactory.makeDefault().open(new File(args[1]))) {
            sam.forEach(reads::add);
        }
        List<InfoFieldAnnotation> annotations = new ArrayList<>();
        for (String name : Arrays.asList(args).subList(4, args.length)) {
            annotations.add((InfoFieldAnnotation) Class.forName(name).getDeclaredConstructor().newInstance());
        }
        try (VCFFileReader in = new VCFFileReader(new File(args[2]), false);
             VariantContextWriter out = new VariantContextWriterBuilder().setOutputFile(args[3]).clearOptions().build()) {
            VCFHeader header = in.getFileHeader();
            for (InfoFieldAnnotation annotation : annotations) {
                for (Object line : annotation.getDescriptions()) {
                    header.addMetaDataLine((VCFHeaderLine) line);
                }
                // GATK hands each annotation its walker and engine here; this stub passes null for
                // both.
                annotation.initialize(null, null, header.getMetaDataInInputOrder());
            }
            out.writeHeader(header);
            for (htsjdk.variant.variantcontext.VariantContext record : in) {
                VariantContext vc = new VariantContext(record);
                byte[] contig = reference.get(vc.getContig());
                int start = Math.max(1, vc.getStart() - WINDOW);
                int stop = Math.min(contig.length, vc.getStart() + WINDOW);
                ReferenceContext ref = new ReferenceContext(new GenomeLoc(vc.getStart(), vc.getStart()),
                        new GenomeLoc(start, stop), Arrays.copyOfRange(contig, start - 1, stop));
                Map<String, AlignmentContext> stratifiedContexts = pileups(reads, vc);
                VariantContextBuilder annotated = new VariantContextBuilder(record);
                for (InfoFieldAnnotation annotation : annotations) {
                    // Unlike GATK, the tracker and walker arguments are always null here.
                    Map values = annotation.annotate(null, null, ref, stratifiedContexts, vc);
                    if (values != null) {
                        annotated.putAttributes(values);
                    }
                }
                out.add(annotated.make());
            }
        }
    }

    /** Each sample's reads that cover the variant's start, with the start's 0-based offset in them. */
    private static Map<String, AlignmentContext> pileups(List<SAMRecord> reads, VariantContext vc) {
        Map<String, AlignmentContext> stratifiedContexts = new TreeMap<>();
        for (SAMRecord read : reads) {
            // A read with a deletion at the site gets position 0 and is left out, whereas a GATK
            // pileup keeps deletion elements; reads that GATK's default read filters drop, such as
            // duplicates, are kept here.
            int offset = read.getReadPositionAtReferencePosition(vc.getStart()) - 1;
            if (offset >= 0 && vc.getContig().equals(read.getContig())) {
                stratifiedContexts.computeIfAbsent(read.getReadGroup().getSample(),
                        sample -> new AlignmentContext(new ArrayList<>())).getBasePileup().add(new PileupElement(read, offset));
            }
        }
        return stratifiedContexts;
    }
}

(ns valbevio.variation.annotate.nbq
  "MeanNeighboringBaseQuality: the mean base quality of the reads around a variant,
  the variant's own base left out."
  (:import [htsjdk.variant.vcf VCFHeaderLineType VCFInfoHeaderLine]))

(def ^:private neighborhood
  "How many bases on each side of the variant's offset in a read are read."
  5)

(defn neighbor-qualities
  "The base qualities of a pileup element's read within neighborhood bases of its offset,
  the offset itself left out and positions past the read's ends skipped."
  [element]
  (let [qualities (.getBaseQualities (.getRead element))
        offset (.getOffset element)]
    (for [i (range (- offset neighborhood) (+ offset neighborhood 1))
          :when (and (not= i offset) (< -1 i (alength qualities)))]
      (aget qualities i))))

(defn -getKeyNames [this]
  ["NBQ"])

(defn -getDescriptions [this]
  [(VCFInfoHeaderLine. "NBQ" 1 VCFHeaderLineType/Float
                       "Mean base quality of the reads within 5 bp of the variant, its own base left out")])

(defn -annotate [this tracker walker ref stratified-contexts vc]
  (let [qualities (mapcat neighbor-qualities (mapcat #(.getBasePileup %) (vals stratified-contexts)))]
    (when (seq qualities)
      {"NBQ" (format "%.2f" (double (/ (reduce + qualities) (count qualities))))})))

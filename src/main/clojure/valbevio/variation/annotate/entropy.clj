(ns valbevio.variation.annotate.entropy
  "ShannonEntropy: the Shannon entropy of the reference bases flanking a variant."
  (:import [htsjdk.variant.vcf VCFHeaderLineType VCFInfoHeaderLine]))

(def ^:private flank-size
  "How many reference bases on each side of the variant's start are read."
  12)

(defn flank
  "The upper-cased reference bases from flank-size bp before to flank-size bp after
  the locus of ref, its start included, clipped to the reference window."
  [ref]
  (let [bases (String. (.getBases ref))
        offset (- (.getStart (.getLocus ref)) (.getStart (.getWindow ref)))]
    (.toUpperCase (subs bases (max 0 (- offset flank-size))
                        (min (count bases) (+ offset flank-size 1))))))

(defn entropy
  "The Shannon entropy, in bits, of the frequencies of the bases in s."
  [s]
  (reduce + 0.0 (for [n (vals (frequencies s))
                      :let [p (/ n (double (count s)))]]
                  (/ (* p (Math/log (/ 1 p))) (Math/log 2)))))

(defn -getKeyNames [this]
  ["Entropy"])

(defn -getDescriptions [this]
  [(VCFInfoHeaderLine. "Entropy" 1 VCFHeaderLineType/Float
                       "Shannon entropy, in bits, of the reference bases within 12 bp of the variant")])

(defn -annotate [this tracker walker ref stratified-contexts vc]
  {"Entropy" (format "%.2f" (entropy (flank ref)))})

(ns valbevio.variation.annotate.mfe
  "MinFreeEnergy: the minimum free energy of the reference bases flanking a variant,
  folded onto themselves as single-stranded DNA."
  (:require [valbevio.variation.annotate.entropy :refer [flank]])
  (:import [htsjdk.variant.vcf VCFHeaderLineType VCFInfoHeaderLine]))

(def ^:private stack-energy
  "Nearest-neighbour stacking free energies at 37 C in kcal/mol (SantaLucia 1998),
  by the 5'->3' dimer on one strand of the stack."
  {"AA" -1.00 "TT" -1.00 "AT" -0.88 "TA" -0.58 "CA" -1.45 "TG" -1.45
   "GT" -1.44 "AC" -1.44 "CT" -1.28 "AG" -1.28 "GA" -1.30 "TC" -1.30
   "CG" -2.17 "GC" -2.24 "GG" -1.84 "CC" -1.84})

(defn- pairs?
  "Whether bases i and j of s are a Watson-Crick pair closing a hairpin loop of at least 3 bases."
  [^String s i j]
  (and (> (- j i) 3)
       (contains? #{"AT" "TA" "CG" "GC"} (str (.charAt s i) (.charAt s j)))))

(defn min-free-energy
  "The lowest sum of stacking energies over the nested structures that s can fold into."
  [^String s]
  (let [memo (atom {})
        remember (fn [k f] (or (@memo k) (let [e (f)] (swap! memo assoc k e) e)))]
    (letfn [(closed [i j]   ; the best of s[i..j] with i paired to j
              (remember [i j :closed]
                        #(let [inside (free (inc i) (dec j))]
                           (if (pairs? s (inc i) (dec j))
                             (min inside (+ (stack-energy (subs s i (+ i 2))) (closed (inc i) (dec j))))
                             inside))))
            (free [i j]     ; the best of s[i..j]
              (if (>= i j)
                0.0
                (remember [i j]
                          #(reduce min (free (inc i) j)
                                   (for [k (range (inc i) (inc j)) :when (pairs? s i k)]
                                     (+ (closed i k) (free (inc k) j)))))))]
      (free 0 (dec (count s))))))

(defn -getKeyNames [this]
  ["MFE"])

(defn -getDescriptions [this]
  [(VCFInfoHeaderLine. "MFE" 1 VCFHeaderLineType/Float
                       "Minimum free energy, in kcal/mol, of the reference bases within 12 bp of the variant folded onto themselves")])

(defn -annotate [this tracker walker ref stratified-contexts vc]
  {"MFE" (format "%.2f" (min-free-energy (flank ref)))})

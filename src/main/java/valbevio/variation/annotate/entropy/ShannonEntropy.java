/*
 * Adapts the GATK InfoFieldAnnotation contract to functions in the Clojure namespace
 * valbevio.variation.annotate.entropy, so the annotation's logic lives in Clojure. Loading the
 * class creates the nine private Vars and then loads the namespace that binds them. Each
 * overridden method looks up its Var on every call and forwards this instance plus its arguments
 * when the Var is bound. Otherwise it defers to the superclass, or, for main, throws
 * UnsupportedOperationException.
 */
package valbevio.variation.annotate.entropy;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.broadinstitute.sting.gatk.GenomeAnalysisEngine;
import org.broadinstitute.sting.gatk.contexts.ReferenceContext;
import org.broadinstitute.sting.gatk.refdata.RefMetaDataTracker;
import org.broadinstitute.sting.gatk.walkers.annotator.interfaces.AnnotatorCompatible;
import org.broadinstitute.sting.gatk.walkers.annotator.interfaces.InfoFieldAnnotation;
import org.broadinstitute.sting.utils.variantcontext.VariantContext;

public class ShannonEntropy extends InfoFieldAnnotation  {
    /**
     * internPrivate finds or creates the Var in the named namespace; the functions are looked up
     * under names prefixed with a dash, such as -annotate.
     */
    private static final Var mainVar = Var.internPrivate("valbevio.variation.annotate.entropy", "-main");
    private static final Var getDescriptionsVar = Var.internPrivate("valbevio.variation.annotate.entropy", "-getDescriptions");
    private static final Var annotateVar = Var.internPrivate("valbevio.variation.annotate.entropy", "-annotate");
    private static final Var initializeVar = Var.internPrivate("valbevio.variation.annotate.entropy", "-initialize");
    private static final Var getKeyNamesVar = Var.internPrivate("valbevio.variation.annotate.entropy", "-getKeyNames");
    private static final Var equalsVar = Var.internPrivate("valbevio.variation.annotate.entropy", "-equals");
    private static final Var toStringVar = Var.internPrivate("valbevio.variation.annotate.entropy", "-toString");
    private static final Var hashCodeVar = Var.internPrivate("valbevio.variation.annotate.entropy", "-hashCode");
    private static final Var cloneVar = Var.internPrivate("valbevio.variation.annotate.entropy", "-clone");
    static{
        // Load the Clojure namespace that implements the methods below
        RT.var("clojure.core", "load").invoke("/valbevio/variation/annotate/entropy");
    }
    
    
    // Each method delegates to the bound Clojure function, falling back to the superclass
    public Object clone() throws CloneNotSupportedException {
        // The bound check runs on every call, so redefining the Clojure function at runtime
        // changes this method without reloading the class.
        IFn fn = (IFn)(cloneVar.isBound() ? cloneVar.get() : null);
        return fn != null ? fn.invoke(this): super.clone();
        
    }
    public int hashCode() {
        IFn fn = (IFn)(hashCodeVar.isBound() ? hashCodeVar.get() : null);
        return fn != null ? ((Number)fn.invoke(this)).intValue(): super.hashCode();
        
    }
    public String toString() {
        IFn fn = (IFn)(toStringVar.isBound() ? toStringVar.get() : null);
        return fn != null ? (String)fn.invoke(this): super.toString();
        
    }
    public boolean equals(Object other) {
        IFn fn = (IFn)(equalsVar.isBound() ? equalsVar.get() : null);
        // Passing this first lets one Clojure function serve every instance; the function must
        // return a Boolean, because the result is unboxed.
        return fn != null ? (Boolean)fn.invoke(this, other): super.equals(other);
        
    }
    public List getKeyNames() {
        IFn fn = (IFn)(getKeyNamesVar.isBound() ? getKeyNamesVar.get() : null);
        return fn != null ? (List)fn.invoke(this): super.getKeyNames();
        
    }
    public void initialize(AnnotatorCompatible walker, GenomeAnalysisEngine toolkit, Set headerLines) {
        IFn fn = (IFn)(initializeVar.isBound() ? initializeVar.get() : null);
        if(fn != null){
        // Because initialize is void, the function's return value is discarded; only its side
        // effects count.
        fn.invoke(this, walker, toolkit, headerLines);
        } else{
        super.initialize(walker, toolkit, headerLines);
        }
    }
    public Map annotate(RefMetaDataTracker tracker, AnnotatorCompatible walker, ReferenceContext ref, Map stratifiedContexts, VariantContext vc) {
        IFn fn = (IFn)(annotateVar.isBound() ? annotateVar.get() : null);
        // The superclass call is used only while annotateVar is unbound, for example if the
        // namespace loaded without defining -annotate.
        return fn != null ? (Map)fn.invoke(this, tracker, walker, ref, stratifiedContexts, vc): super.annotate(tracker, walker, ref, stratifiedContexts, vc);
        
    }
    public List getDescriptions() {
        IFn fn = (IFn)(getDescriptionsVar.isBound() ? getDescriptionsVar.get() : null);
        return fn != null ? (List)fn.invoke(this): super.getDescriptions();
        
    }
    public static void main(String[] args){
        IFn fn = (IFn)(mainVar.isBound() ? mainVar.get() : null);
        if(fn != null){
            // Each element of args becomes a separate argument to -main rather than one array
            // argument.
            fn.applyTo(RT.seq(args));
        }
        else{
            throw new UnsupportedOperationException("valbevio.variation.annotate.entropy/-main not defined");
        }
    }                
}

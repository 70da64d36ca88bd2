/*
 * Loads the Clojure namespace ixravan.features.spec.commons and registers its clojure.spec
 * definitions. The static initializer fills the constant fields through __init0, then runs load
 * with a namespace and class loader pushed. load switches into the namespace and binds INT_PATTERN
 * to a regex. It then binds int-or-string to an or-spec that accepts either a digit string or a
 * natural integer. Finally it registers ::id against that spec, and ::name and ::ref against
 * string?.
 */
package ixravan.features.spec;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.regex.Pattern;

public class commons__init {

    public static Var const__0;

    public static AFn const__1;

    public static AFn const__2;

    public static Var const__3;

    public static AFn const__9;

    /**
     * Holds the compiled pattern that load binds as the root of INT_PATTERN; the spec forms refer
     * to it by symbol, not by this field.
     */
    public static Object const__10;

    public static Var const__11;

    public static AFn const__13;

    public static Var const__14;

    public static AFn const__17;

    public static AFn const__18;

    public static Var const__19;

    public static AFn const__20;

    public static Var const__21;

    public static Var const__22;

    public static Var const__23;

    public static Keyword const__24;

    public static AFn const__25;

    public static Keyword const__26;

    public static AFn const__27;

    public static Keyword const__28;

    public static AFn const__29;

    static {
        // Constants must exist before load dereferences them, so __init0 runs first.
        __init0();
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("ixravan.features.spec.commons__init").getClassLoader());
        try {
            load();
        } finally {
            // Pops the bindings pushed by pushNSandLoader, in finally so a failed load still
            // leaves the thread's binding stack balanced.
            Var.popThreadBindings();
        }
    }

    public static void load() {
        try {
            ((IFn) const__0.getRawRoot()).invoke(const__1);
            ((IFn) new commons$loading__6789__auto____46890()).invoke();
            // The transaction step runs only when the namespace being loaded is not clojure.core.
            if (!const__1.equals(const__2)) {
                LockingTransaction.runInTransaction(new commons$fn__46892());
            }
            // Metadata (line, column and source file) is attached before the root value, matching
            // the var's definition in commons.clj.
            const__3.setMeta((IPersistentMap) const__9);
            const__3.bindRoot(const__10);
            const__11.setMeta((IPersistentMap) const__13);
            // The call passes keys, forms, predicates and a null generator to or-spec-impl, in
            // that order. The first branch is an and-spec of string?, a non-empty check and a
            // regex check. The second branch is nat-int?. The three def-impl calls that follow
            // read int-or-string's root, so this binding must happen first.
            const__11.bindRoot(((IFn) const__14.getRawRoot()).invoke(
                    const__17, const__18, Tuple.create(
                            ((IFn) const__19.getRawRoot()).invoke(const__20,
                                    Tuple.create( const__21.getRawRoot(), new commons$fn__46896(), new commons$fn__46898() ), null ),
                    const__22.getRawRoot() ), null));
            ((IFn) const__23.getRawRoot()).invoke(const__24, const__25, const__11.getRawRoot());
            ((IFn) const__23.getRawRoot()).invoke(const__26, const__27, const__21.getRawRoot());
            ((IFn) const__23.getRawRoot()).invoke(const__28, const__29, const__21.getRawRoot());
        } catch (Throwable e) {
            // Any failure, checked or not, propagates unchanged, so a broken namespace load aborts
            // class initialization.
            throw rethrow(e);
        }
    }

    public static void __init0() {
        const__0 = RT.var("clojure.core", "in-ns");
        // Both symbols are interned without a namespace part, so the comparison in load sees plain
        // namespace names.
        const__1 = Symbol.intern((String) null, "ixravan.features.spec.commons");
        const__2 = Symbol.intern((String) null, "clojure.core");
        const__3 = RT.var("ixravan.features.spec.commons", "INT_PATTERN");
        const__9 = (AFn) RT.map(
                RT.keyword((String) null, "line"), 4,
                RT.keyword((String) null, "column"), 1,
                RT.keyword((String) null, "file"), "ixravan/features/spec/commons.clj"
        );
        // Accepts one or more digits with no leading zero. "42" matches, while "042", "0", "" and
        // "-5" do not.
        const__10 = Pattern.compile("^[1-9]\\d*$");
        const__11 = RT.var("ixravan.features.spec.commons", "int-or-string");
        const__13 = (AFn) RT.map(
                RT.keyword((String) null, "line"), 6,
                RT.keyword((String) null, "column"), 1,
                RT.keyword((String) null, "file"), "ixravan/features/spec/commons.clj"
        );
        // The or-spec tags a conforming value with :as-not-empty-string or :as-int, depending on
        // which branch matched first, string branch before integer branch.
        const__14 = RT.var("clojure.spec.alpha", "or-spec-impl");
        const__17 = (AFn) Tuple.create(
                RT.keyword((String) null, "as-not-empty-string"),
                RT.keyword((String) null, "as-int")
        );
        // These quoted forms only describe the predicates for spec's explain output. The actual
        // checks are the predicate objects built in load.
        const__18 = (AFn) Tuple.create(
                PersistentList.create(Arrays.asList(
                        Symbol.intern("clojure.spec.alpha", "and"),
                        Symbol.intern("clojure.core", "string?"),
                        PersistentList.create(Arrays.asList(
                                Symbol.intern((String) null, "fn*"),
                                Tuple.create(Symbol.intern((String) null, "p1__46894#")),
                                PersistentList.create(Arrays.asList(
                                        Symbol.intern("clojure.core", "not"),
                                        PersistentList.create(Arrays.asList(
                                                Symbol.intern("clojure.core", "empty?"),
                                                Symbol.intern((String) null, "p1__46894#")
                                        ))
                                ))
                        )),
                        PersistentList.create(Arrays.asList(
                                Symbol.intern((String) null, "fn*"),
                                Tuple.create(Symbol.intern((String) null, "p1__46895#")),
                                PersistentList.create(Arrays.asList(
                                        Symbol.intern("clojure.core", "re-matches"),
                                        Symbol.intern("ixravan.features.spec.commons", "INT_PATTERN"),
                                        Symbol.intern((String) null, "p1__46895#")
                                ))
                        ))
                )),
                Symbol.intern("clojure.core", "nat-int?")
        );
        // The and-spec checks left to right, so string? guards empty? and re-matches against
        // non-string input.
        const__19 = RT.var("clojure.spec.alpha", "and-spec-impl");
        const__20 = (AFn) Tuple.create(
                Symbol.intern("clojure.core", "string?"),
                PersistentList.create(Arrays.asList(
                        Symbol.intern("clojure.core", "fn"),
                        Tuple.create(Symbol.intern((String) null, "%")),
                        PersistentList.create(Arrays.asList(
                                Symbol.intern("clojure.core", "not"),
                                PersistentList.create(Arrays.asList(
                                        Symbol.intern("clojure.core", "empty?"),
                                        Symbol.intern((String) null, "%")
                                ))
                        ))
                )),
                PersistentList.create(Arrays.asList(
                        Symbol.intern("clojure.core", "fn"),
                        Tuple.create(Symbol.intern((String) null, "%")),
                        PersistentList.create(Arrays.asList(
                                Symbol.intern("clojure.core", "re-matches"),
                                Symbol.intern("ixravan.features.spec.commons", "INT_PATTERN"),
                                Symbol.intern((String) null, "%")
                        ))
                ))
        );
        const__21 = RT.var("clojure.core", "string?");
        // nat-int? admits 0 as a number, yet the string branch rejects "0" because of INT_PATTERN.
        const__22 = RT.var("clojure.core", "nat-int?");
        const__23 = RT.var("clojure.spec.alpha", "def-impl");
        // ::id is paired with the int-or-string spec value, while ::name and ::ref are paired with
        // the string? function itself.
        const__24 = RT.keyword("ixravan.features.spec.commons", "id");
        const__25 = Symbol.intern("ixravan.features.spec.commons", "int-or-string");
        const__26 = RT.keyword("ixravan.features.spec.commons", "name");
        const__27 = Symbol.intern("clojure.core", "string?");
        const__28 = RT.keyword("ixravan.features.spec.commons", "ref");
        const__29 = Symbol.intern("clojure.core", "string?");
    }

    // Rethrows any throwable unchecked, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

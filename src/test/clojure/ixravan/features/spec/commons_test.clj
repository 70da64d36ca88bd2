;; Checks the shared specs: conform tags which branch of the id spec matched, and the edge cases
;; show that the string branch refuses zero, leading zeros, signs and empty input, while the
;; integer branch takes any natural number.
(ns ixravan.features.spec.commons-test
  (:require [clojure.spec.alpha :as s]
            [clojure.test :refer [deftest is testing]]
            [ixravan.features.spec.commons :as commons]))

(deftest specs-conform-ids-names-and-refs
  (is (= [:as-not-empty-string "42"] (s/conform ::commons/id "42")))
  (is (= [:as-int 42] (s/conform ::commons/id 42)))
  (is (s/valid? ::commons/name "payments"))
  (is (s/valid? ::commons/ref "main")))

(deftest id-rules
  (testing "only positive decimal strings without leading zeros or signs"
    ;; The empty string already fails at the not-empty check before the pattern runs.
    (doseq [id ["0" "042" "-1" "+5" ""]]
      (is (not (s/valid? ::commons/id id)) id)))
  (testing "the integer 0 is accepted where the string \"0\" is not"
    ;; nat-int? includes zero, which the string pattern excludes.
    (is (= [:as-int 0] (s/conform ::commons/id 0))))
  (testing "negative integers are rejected"
    (is (not (s/valid? ::commons/id -1))))
  (testing "names must be strings"
    (is (not (s/valid? ::commons/name 42)))))

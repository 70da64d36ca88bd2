;; Shared specs for ids, names and refs: an id is a non-empty string of decimal digits with no
;; leading zero or sign, or a natural integer.
(ns ixravan.features.spec.commons
  (:require [clojure.spec.alpha :as s]))

(def INT_PATTERN #"^[1-9]\d*$")

(def int-or-string (s/or :as-not-empty-string (s/and string?
                                                     #(not (empty? %))
                                                     #(re-matches INT_PATTERN %))
                         :as-int nat-int?))

(s/def ::id int-or-string)
(s/def ::name string?)
(s/def ::ref string?)

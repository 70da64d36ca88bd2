;; Stand-in for semantic-csv.core, which is published only where this project's build can't reach.
;; It holds only the members that ixravan.custom-metrics.core calls.
(ns semantic-csv.core
  (:require [clojure.data.csv :as csv]
            [clojure.java.io :as io]))

(defn slurp-csv
  "Read the whole CSV file at path into one map per row, keyed by the header row's names as keywords"
  [path]
  (with-open [reader (io/reader path)]
    (let [[header & rows] (doall (csv/read-csv reader))
          ks              (map keyword header)]
      (map #(zipmap ks %) rows))))

(defn cast-with
  "Apply each function of casts to its column of every row"
  [casts rows]
  (map #(reduce-kv (fn [row k f] (update row k f)) % casts) rows))

(defn ->float [s] (Double/parseDouble s))

(defn ->int [s] (Long/parseLong s))

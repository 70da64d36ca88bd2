;; Small JSON helpers: read parses a whole file into keyword-keyed data and closes its reader,
;; while write streams data onto a writer the caller opens and closes.
(ns ixravan.util.json
  (:refer-clojure :exclude [read])
  (:require [clojure.data.json :as json]
            [clojure.java.io :as io]))

(defn read
  "Read the JSON file at path, with keyword keys"
  [path]
  (with-open [reader (io/reader path)]
    (json/read reader :key-fn keyword)))

(defn write
  [data writer]
  (json/write data writer))

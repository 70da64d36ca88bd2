;; Paths of the analysis result files, relative to the analysis folder.
;; Each custom-metrics provider gets its own files in custom-metrics/, next to providers.csv.
(ns ixravan.analysis.paths)

(defn custom-metrics-json
  [provider-id]
  (str "custom-metrics/" provider-id ".json"))

(defn custom-metrics-scores-csv
  [provider-id]
  (str "custom-metrics/" provider-id "-scores.csv"))

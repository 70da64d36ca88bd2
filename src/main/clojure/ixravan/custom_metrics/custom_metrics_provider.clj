;; A custom-metrics provider is handed in by the caller under :custom-metrics-providers.
;; The library has no provider of its own.
(ns ixravan.custom-metrics.custom-metrics-provider)

(defprotocol CustomMetricsProvider
  (id [provider]
    "The provider's id, which names its files")
  (metrics [provider]
    "The metric definitions: maps with a string :id and a :type of \"float\", \"int\" or \"enum\"")
  (score-hotspots [provider hotspots]
    "Given the rows of new_hotspots.csv as maps, one map per row with :module and :scores,
     the scores in metrics order"))

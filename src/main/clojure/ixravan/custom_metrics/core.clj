;; Writes, then reads back, each provider's custom metric data in the analysis result folder.
;; generate-custom-metrics lists the ids of providers that declare at least one metric in
;; custom-metrics/providers.csv. For each such provider it then writes the metric definitions as
;; JSON and the scores the provider gives the rows of new_hotspots.csv as CSV.
;; persisted-custom-metrics reads the provider list back, then each provider's JSON and scores CSV,
;; and attaches a module-to-score map to every metric. All paths go through analysis-path-fn, and
;; the files must be written before they can be read.
(ns ixravan.custom-metrics.core
  (:require [clojure.data.csv :as csv]
            [clojure.java.io :as io]
            [ixravan.analysis.paths :as paths]
            [ixravan.custom-metrics.custom-metrics-provider :as custom-metrics-provider]
            [ixravan.util.json :as json]
            [semantic-csv.core :as sc]
            [taoensso.timbre :as log]))

(defn- custom-metrics-json
  [analysis-path-fn provider-id]
  (analysis-path-fn (paths/custom-metrics-json provider-id)))

(defn- custom-metrics-scores-csv
  [analysis-path-fn provider-id]
  (analysis-path-fn (paths/custom-metrics-scores-csv provider-id)))

(defn- persisted-providers
  [analysis-path-fn]
  (sc/slurp-csv (analysis-path-fn "custom-metrics/providers.csv")))

;; Maps a metric type to the function that parses its persisted CSV values
(def type->casting-fn {"float" sc/->float
                       "int"   sc/->int
                       "enum"  sc/->int})

;; Casts the column named by the metric id with the parser for its type, then maps each module to
;; that value. If a module appears twice, the later row wins. For example, an "enum" metric uses
;; sc/->int, so "3" becomes 3.
(defn- metric-scores [persisted-scores {:keys [id type] :as _metric}]
  (let [kw (keyword id)]
    (->> persisted-scores
         (sc/cast-with {kw (type->casting-fn type)})
         (map (juxt :module kw))
         (into {}))))

(defn persisted-custom-metrics
  "Provide the custom metric data stored in the analysis result folder"
  ([analysis-path-fn]
   ;; The one-argument form gathers the metrics of every listed provider into one vector. The
   ;; two-argument form returns a lazy seq for one provider.
   (->> (map :id (persisted-providers analysis-path-fn))
        (mapcat (partial persisted-custom-metrics analysis-path-fn))
        (into [])))
  ([analysis-path-fn provider-id]
   (let [metrics (json/read (custom-metrics-json analysis-path-fn provider-id))
         scores  (sc/slurp-csv (custom-metrics-scores-csv analysis-path-fn provider-id))]
     (map #(assoc % :scores (metric-scores scores %))
          metrics))))

(defn- score-hotspots
  "Let the provider analyze the hotspots and store the scores"
  [analysis-path-fn provider]
  (let [provider-id                    (custom-metrics-provider/id provider)
        metrics                        (custom-metrics-provider/metrics provider)
        headers                        (into ["module"] (map :id metrics))
        custom-metrics-json-path       (custom-metrics-json analysis-path-fn provider-id)
        custom-metrics-scores-csv-path (custom-metrics-scores-csv analysis-path-fn provider-id)]
    (log/infof "Write metrics and scores for provider %s" provider-id)
    (with-open [metrics-file (io/writer custom-metrics-json-path)]
      (json/write metrics metrics-file))
    (with-open [scores-file (io/writer custom-metrics-scores-csv-path)]
      ;; The header holds "module" and then each metric id in metrics order. Each row puts :scores
      ;; right after the module, so the scores must follow that same order.
      (csv/write-csv scores-file [headers])
      (let [scoreable      (sc/slurp-csv (analysis-path-fn "new_hotspots.csv"))
            scoring-result (custom-metrics-provider/score-hotspots provider scoreable)]
        (csv/write-csv scores-file (map #(into [(:module %)] (:scores %)) scoring-result))))))

(defn generate-custom-metrics
  [{:keys [analysis-path-fn] :as _context}
   {:keys [custom-metrics-providers] :as _project}]
  ;; Providers with no metrics are dropped, so they get no providers.csv row and no files.
  (let [providers                    (filter #(seq (custom-metrics-provider/metrics %))
                                             custom-metrics-providers)
        custom-metrics-providers-csv (analysis-path-fn "custom-metrics/providers.csv")]
    ;; Creates the parent directory first, because opening the writer fails if it is missing.
    (io/make-parents custom-metrics-providers-csv)
    (with-open [providers-file (io/writer custom-metrics-providers-csv)]
      (csv/write-csv providers-file [["id"]])
      (csv/write-csv providers-file (map #(vector (custom-metrics-provider/id %))
                                         providers)))
    (doseq [p providers]
      (score-hotspots analysis-path-fn p))))

;; Does a caller's part: hands the library one provider and an analysis folder, then reads back.
(require '[clojure.java.io :as io]
         '[clojure.spec.alpha :as s]
         '[ixravan.custom-metrics.core :as custom-metrics]
         '[ixravan.custom-metrics.custom-metrics-provider :as custom-metrics-provider]
         '[ixravan.features.spec.commons :as commons])

;; A fresh temporary folder for each run, so files written by an earlier run never mix into the
;; results.
(def analysis-dir (.toFile (java.nio.file.Files/createTempDirectory
                            "analysis" (make-array java.nio.file.attribute.FileAttribute 0))))

;; Values reach the provider as strings, hence the parsing below; billing has 400 lines and 12
;; revisions, so it scores size class 1 and churn 100 * 12 / 400 = 3.0.
(spit (io/file analysis-dir "new_hotspots.csv")
      "module,loc,revisions\nsrc/billing.clj,400,12\nsrc/search.clj,120,30\nsrc/util.clj,50,2\n")

;; Scores each module by its size and by its revisions per 100 lines
(def churn-provider
  (reify custom-metrics-provider/CustomMetricsProvider
    (id [_] "churn")
    (metrics [_] [{:id "size-class" :type "enum"} {:id "churn-per-100-loc" :type "float"}])
    (score-hotspots [_ hotspots]
      ;; Search gives [1 25.0], since 120 is over 100 and 100 * 30 / 120 = 25.0; util gives [0
      ;; 4.0].
      (for [{:keys [module loc revisions]} hotspots
            :let [loc (Long/parseLong loc)]]
        {:module module
         :scores [(if (> loc 100) 1 0) (* 100.0 (/ (Long/parseLong revisions) loc))]}))))

;; Turns a file name relative to the analysis folder into a full path string; both generating and
;; reading back go through it.
(def analysis-path-fn #(str (io/file analysis-dir %)))

(custom-metrics/generate-custom-metrics {:analysis-path-fn analysis-path-fn}
                                        {:custom-metrics-providers [churn-provider]})

;; Read back without a provider id, then only for "churn"; with this single provider the tests
;; expect both reads to be equal.
(println "All providers:" (pr-str (custom-metrics/persisted-custom-metrics analysis-path-fn)))
(println "Provider churn:" (pr-str (custom-metrics/persisted-custom-metrics analysis-path-fn "churn")))
;; "42" conforms through the string branch, while "042" fails the pattern because of its leading
;; zero.
(println "Id \"42\":" (pr-str (s/conform ::commons/id "42")) "- id \"042\" valid?" (s/valid? ::commons/id "042"))

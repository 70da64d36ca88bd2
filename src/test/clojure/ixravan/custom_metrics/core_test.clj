;; Tests custom metrics end to end: each test writes new_hotspots.csv into a temporary folder,
;; builds providers with reify, runs generate-custom-metrics and checks what
;; persisted-custom-metrics and the written files give back. Providers receive rows with string
;; values, so the tests also show how declared metric types cast scores.
(ns ixravan.custom-metrics.core-test
  (:require [clojure.java.io :as io]
            [clojure.test :refer [deftest is testing]]
            [ixravan.custom-metrics.core :as core]
            [ixravan.custom-metrics.custom-metrics-provider :as custom-metrics-provider]))

;; The first line passed is the header row, and each line gets its own newline; the returned map is
;; the context handed to generate-custom-metrics.
(defn- analysis-folder
  "A temporary analysis folder holding new_hotspots.csv with the given lines"
  [& lines]
  (let [dir (.toFile (java.nio.file.Files/createTempDirectory "analysis" (make-array java.nio.file.attribute.FileAttribute 0)))]
    (spit (io/file dir "new_hotspots.csv") (apply str (map #(str % "\n") lines)))
    {:analysis-path-fn #(str (io/file dir %))}))

(defn- provider
  [provider-id metrics score-fn]
  (reify custom-metrics-provider/CustomMetricsProvider
    (id [_] provider-id)
    (metrics [_] metrics)
    (score-hotspots [_ hotspots]
      ;; score-fn sees the whole row, and its vector is paired with that row's module.
      (map (fn [{:keys [module] :as row}] {:module module :scores (score-fn row)}) hotspots))))

(def ^:private size-provider
  (provider "size" [{:id "loc" :type "int"} {:id "density" :type "float"}]
            ;; loc is passed on as its raw string, yet the test expects 100 and 40 back for the int
            ;; metric; density for b.clj is 10 / 40 = 0.25.
            (fn [{:keys [loc revisions]}]
              [loc (/ (Double/parseDouble revisions) (Double/parseDouble loc))])))

(deftest generates-and-reads-back-custom-metrics
  (let [{:keys [analysis-path-fn] :as context} (analysis-folder "module,loc,revisions"
                                                                "a.clj,100,5"
                                                                "b.clj,40,10")]
    (core/generate-custom-metrics context {:custom-metrics-providers [size-provider]})
    (let [expected [{:id "loc" :type "int" :scores {"a.clj" 100 "b.clj" 40}}
                    {:id "density" :type "float" :scores {"a.clj" 0.05 "b.clj" 0.25}}]]
      (is (= expected (core/persisted-custom-metrics analysis-path-fn)))
      (is (= expected (core/persisted-custom-metrics analysis-path-fn "size"))))))

(deftest custom-metrics-rules
  ;; a.clj appears twice, so the second row, with revisions 6, should replace the first.
  (let [{:keys [analysis-path-fn] :as context} (analysis-folder "module,loc,revisions"
                                                                "a.clj,100,5"
                                                                "a.clj,30,6")
        silent (provider "silent" [] (constantly []))
        typed  (provider "typed" [{:id "f" :type "float"} {:id "i" :type "int"} {:id "e" :type "enum"}]
                         ;; Every metric gets the same string, so results differ only by declared
                         ;; type: "6" comes back as 6.0 for float and 6 for int and enum.
                         (fn [{:keys [revisions]}] [revisions revisions revisions]))]
    (core/generate-custom-metrics context {:custom-metrics-providers [silent typed]})
    (testing "a provider with no metrics gets no providers.csv row and no files"
      ;; silent declares no metrics, so only typed follows the id header.
      (is (= "id\ntyped\n" (slurp (analysis-path-fn "custom-metrics/providers.csv"))))
      (is (not-any? #(.startsWith (.getName %) "silent")
                    (.listFiles (io/file (analysis-path-fn "custom-metrics"))))))
    (testing "each type is cast, and the later row of a module wins"
      (is (= [{:id "f" :type "float" :scores {"a.clj" 6.0}}
              {:id "i" :type "int" :scores {"a.clj" 6}}
              {:id "e" :type "enum" :scores {"a.clj" 6}}]
             (core/persisted-custom-metrics analysis-path-fn "typed"))))))

;; Stand-in for taoensso.timbre, which is published only where this project's build can't reach.
;; It holds only infof, handed on to clojure.tools.logging.
(ns taoensso.timbre
  (:require [clojure.tools.logging]))

(defmacro infof
  [fmt & args]
  `(clojure.tools.logging/infof ~fmt ~@args))

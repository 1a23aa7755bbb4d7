#!/bin/sh
# Links src/main/res into target/resources.ap_ with the ids that R.java gives, through a
# public.xml derived from it, and unpacks androidx.test:monitor's classes for the tests.
# $1: the android-all jar (the framework's resources), $2: the androidx.test:monitor AAR.
set -e
mkdir -p target/public/values
awk 'BEGIN { print "<resources>" }
  /class [a-z]+ \{/ { type = $5 }
  /static int/ {
    name = $4; id = $6; sub(";", "", id)
    if (type == "style") gsub("_", ".", name)
    print "  <public type=\"" type "\" name=\"" name "\" id=\"" id "\"/>"
  }
  END { print "</resources>" }' src/main/java/com/velvatec/app/R.java > target/public/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/public -S src/main/res --auto-add-overlay \
  -I "$1" -F target/resources.ap_
cd target && jar xf "$2" classes.jar

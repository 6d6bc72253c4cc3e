#!/bin/bash
# The resource step: unpacks the AARs that maven-dependency-plugin copied, puts their classes on
# the build (androidx.test's on the tests'), and makes R and the resources apk with Debian's aapt.
set -e
T=target
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
res=() packages=()
for aar in $T/aars/*.aar; do
  d=$T/aar/$(basename $aar .aar)
  rm -rf $d && unzip -qo $aar -d $d
  out=$T/classes
  [[ $aar == */androidx.* ]] && out=$T/test-classes
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $out
  if [ -n "$(ls -A $d/res 2>/dev/null)" ]; then
    res+=(-S $d/res)
    packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/app.apk

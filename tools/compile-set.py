#!/usr/bin/env python3
"""Finds which sources compile now and writes the rest as the compiler's <exclude>s in pom.xml.

Run from the project root after `mvn -o -q generate-sources` (it needs target/android/r and the
AAR classes in target/classes): python3 tools/compile-set.py
It compiles src/main/java, stubs/ and the generated R with javac, drops every file that has an
error, and repeats until the rest compiles: what is left out lacks a class, member or resource.
"""
import os, re, subprocess, sys, tempfile

os.chdir(os.path.dirname(os.path.abspath(__file__)) + "/..")
cp_file = tempfile.mktemp()
KEEP = os.environ.get('KEEP_ERRORS')
subprocess.run(["mvn", "-q", "-o", "dependency:build-classpath", "-Dmdep.includeScope=compile",
                "-Dmdep.outputFile=" + cp_file], check=True)
cp = open(cp_file).read().strip() + ":target/classes"
roots = ["src/main/java", "stubs", "target/android/r"]
sources = [os.path.join(d, f) for r in roots for d, _, fs in os.walk(r) for f in fs
           if f.endswith(".java") and f != "R$drawable.java"]
out, excluded = tempfile.mkdtemp(), set()
while True:
    files = [f for f in sources if f not in excluded]
    with open(out + "/files", "w") as f:
        f.write("\n".join(files))
    r = subprocess.run(["javac", "-nowarn", "-proc:none", "-Xmaxerrs", "100000", "-d", out,
                        "-cp", cp, "@" + out + "/files"], capture_output=True, text=True)
    bad = set(re.findall(r"^(\S+\.java):\d+: error", r.stderr, re.M))
    if not bad:
        break
    if any(not b.startswith("src/main/java/") for b in bad):
        sys.exit("a stub or R has errors:\n" + r.stderr[:4000])
    if KEEP: open(KEEP + str(len(excluded)), 'w').write(r.stderr)
    excluded |= bad
names = sorted(e[len("src/main/java/"):] for e in excluded) + [
    "com/rennoren/cleaner/security/booster/boost/R$drawable.java"]
block = ("          <excludes>\n"
         "            <!-- files that cannot compile yet: see README, \"Left out of the compile\" -->\n"
         + "".join("            <exclude>%s</exclude>\n" % n for n in names) + "          </excludes>")
pom = open("pom.xml").read()
open("pom.xml", "w").write(re.sub(r" *<excludes>.*?</excludes>", lambda m: block, pom, flags=re.S))
print("%d of %d sources left out" % (len(names) - 1, len(sources)))
